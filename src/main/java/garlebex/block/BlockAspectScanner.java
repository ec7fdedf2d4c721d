/*
 * Supplies the aspect scanner block's tile entity, opens its GUI when the block is clicked,
 * registers its item model, and drops the tile's stored player cards when the block is removed.
 * The click handler opens the scanner GUI through GuiHandler only when the tile at the position is
 * a TileAspectScanner, and only on the server side. The removal handler empties that tile's card
 * inventory into the world before the parent block logic runs.
 */
package garlebex.block;

import appeng.util.Platform;

import java.util.ArrayList;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;

import garlebex.client.gui.GuiHandler;
import garlebex.client.render.IThEModel;
import garlebex.init.ModGUIs;
import garlebex.tile.TileAspectScanner;
import garlebex.util.inventory.ThEInternalInventory;

/**
 * Block class for the Arcane Aspect Scanner
 *
 */
public class BlockAspectScanner extends BlockNetwork implements IThEModel {

    public BlockAspectScanner(String strID)
    {
        super(strID);
    }

    @Override
    public void registerTileEntity()
    {
        super.registerTileEntity();
        // The tile class is registered under the block's own registry name, which ties that name
        // to TileAspectScanner.
        GameRegistry.registerTileEntity(TileAspectScanner.class, this.getRegistryName());
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn,
            EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ)
    {
        /* Grab the tile entity and make sure it's the right type */
        TileEntity te = worldIn.func_175625_s( pos );
        // A missing tile, or a tile of another type, returns false and no GUI is opened.
        if( !( te instanceof TileAspectScanner ) )
        {
            return false;
        }

        /* Open GUI on server side */
        if( !worldIn.field_72995_K )
        {
            /* Open the aspect scanner gui */
            GuiHandler.openGUI( ModGUIs.ASPECT_SCANNER, playerIn, pos );
        }

        // True is returned on both sides once the tile type matches, even on the client where no
        // GUI call is made.
        return true;
    }

    @Nullable
    public TileEntity func_149915_a(World worldIn, int meta)
    {
        /* Create new tile entity */
        return new TileAspectScanner();
    }

    @Override
    public void initModel()
    {
        ModelLoader.setCustomModelResourceLocation( Item.func_150898_a( this ), 0, new ModelResourceLocation( this.getRegistryName(), "inventory" ) );
    }

    @Override
    public String getCreatorModId()
    {
        return "borealis_garlebex";
    }

    public boolean func_149662_c(IBlockState blockState)
    {
        return false;
    }

    public boolean isNormalCube(IBlockState blockState, IBlockAccess world, BlockPos pos)
    {
        return false;
    }

    @Override
    public void func_180663_b(@Nonnull World w, @Nonnull BlockPos pos, @Nonnull IBlockState state) {
        TileEntity te = w.func_175625_s( pos );
        // With no scanner tile there are no cards to collect, so the method returns at once.
        if( !( te instanceof TileAspectScanner ) ) return;

        ArrayList<ItemStack> drops = new ArrayList<>();
        ThEInternalInventory items = ((TileAspectScanner) te).getStoredPlayerCards();
        // Each non-empty slot is copied into the drop list and then set to the empty stack, so a
        // card is never both dropped and kept; three occupied slots give three drops.
        for (int slot = 0; slot < items.func_70302_i_(); ++slot) {
            ItemStack item = items.func_70301_a(slot);
            if(!item.func_190926_b()) {
                drops.add(item);
                items.func_70299_a(slot, ItemStack.field_190927_a);
            }
        }

        // The collected cards are spawned at the block position before the parent removal logic
        // runs.
        Platform.spawnDrops(w, pos, drops);
        super.func_180663_b(w, pos, state);
    }
}
