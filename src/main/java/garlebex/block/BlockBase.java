package garlebex.block;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;

import garlebex.init.ModGlobals;
import garlebex.item.ThEItemBlock;

/**
 * Base block class for all TE blocks.
 *
 */
public abstract class BlockBase extends Block {

    public BlockBase(String registryName)
    {
        this(registryName, Material.field_151573_f );
    }

    public BlockBase(String registryName, Material material)
    {
        /* Call super with material */
        super( material );

        /* Set the registry name */
        this.setRegistryName( registryName );

        /* Set the unlocalized name */
        this.func_149663_c( "garlebex." + registryName );

        /* Set creative tab */
        this.func_149647_a( ModGlobals.CREATIVE_TAB );

        /* Set hardness */
        this.func_149711_c( 1.0F );
    }

    /**
     * Creates the item block Item class for this block.
     */
    public ItemBlock createItemBlock()
    {
        return new ThEItemBlock( this );
    }

    /**
     * Registers the tile entity with GameRegistry if
     * needed.
     */
    public void registerTileEntity()
    {

    }

    /**
     * @return the mod ID of the mod registering this block. This will be used to find the resource path of the block
     *         model.
     */
    public String getCreatorModId()
    {
        return "garlebex";
    }
}
