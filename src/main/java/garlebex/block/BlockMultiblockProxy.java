/*
 * Handles the invisible cells of a multiblock by routing every call through the master: masterPos
 * reads the master position from this cell's TileMultiblockProxy, and asMaster turns that position
 * into an IMultiblockMaster. Interaction, picking and breaking act on the master block. Collision,
 * ray tracing and highlighting pass the master's multiblock boxes to
 * garlebex.client.MultiblockHitbox. Each method falls back to a default result when either lookup
 * gives null.
 */
package garlebex.block;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import garlebex.client.render.IThEModel;
import garlebex.tile.IMultiblockMaster;
import garlebex.tile.TileMultiblockProxy;

/**
 * Invisible, non-solid block filling the non-master cells of a multiblock.
 * Its TileMultiblockProxy holds the position of the master; picking and activation are forwarded
 * to the master block, and collision, ray tracing and selection use the master's multiblock boxes.
 */
public class BlockMultiblockProxy extends BlockBase implements ITileEntityProvider, IThEModel
{

    public BlockMultiblockProxy( String name )
    {
        super( name );
        // The cell blocks no light and is given a light value of 8/15, so it emits light even
        // though nothing is rendered.
        this.func_149713_g( 0 );
        this.func_149715_a( 8.0F / 15.0F );
    }

    @Override
    public void registerTileEntity()
    {
        super.registerTileEntity();
        // The block's registry name is reused as the tile entity ID for TileMultiblockProxy.
        GameRegistry.registerTileEntity( TileMultiblockProxy.class, this.getRegistryName() );
    }

    @Nullable
    public TileEntity func_149915_a( World worldIn, int meta )
    {
        // Every proxy cell gets its own TileMultiblockProxy, which is the tile masterPos reads the
        // master position from.
        return new TileMultiblockProxy();
    }

    public EnumBlockRenderType func_149645_b( IBlockState state )
    {
        // Nothing is drawn for this cell.
        return EnumBlockRenderType.INVISIBLE;
    }

    @SuppressWarnings("deprecation")
    public boolean func_149662_c( IBlockState state )
    {
        return false;
    }

    @SuppressWarnings("deprecation")
    public boolean func_149686_d( IBlockState state )
    {
        return false;
    }

    public void getDrops( NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune )
    {
        // Proxies drop nothing; drops come from the master block.
    }

    @SuppressWarnings("deprecation")
    @Override
    public ItemStack getPickBlock( IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player )
    {
        // Middle-click picking asks the master's block, at the master's position, so the picked
        // item matches the master; with no master the result is an empty stack.
        BlockPos master = masterPos( world, pos );
        if( master != null )
        {
            IBlockState ms = world.func_180495_p( master );
            return ms.func_177230_c().getPickBlock( ms, target, world, master, player );
        }
        return ItemStack.field_190927_a;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean func_180639_a( World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
                                     EnumFacing facing, float hitX, float hitY, float hitZ )
    {
        // Activation is passed on with the master's position and state, but the hit coordinates
        // still belong to the face of this cell.
        BlockPos master = masterPos( world, pos );
        if( master != null )
        {
            IBlockState ms = world.func_180495_p( master );
            return ms.func_177230_c().func_180639_a( world, master, ms, player, hand, facing, hitX, hitY, hitZ );
        }
        return false;
    }

    /**
     * Breaking a proxy breaks the whole multiblock: on the server, the master block is destroyed
     * (with drops) unless the multiblock is already being disassembled.
     */
    @Override
    public void func_180663_b( @Nonnull World world, @Nonnull BlockPos pos, @Nonnull IBlockState state )
    {
        // Only the server side destroys the master, so the structure is broken once, by the side
        // that owns the world.
        if( !world.field_72995_K )
        {
            BlockPos master = masterPos( world, pos );
            if( master != null )
            {
                TileEntity mte = world.func_175625_s( master );
                // The isDisassembling check stops a proxy that is removed while the multiblock is
                // already being taken apart from destroying the master again.
                if( mte instanceof IMultiblockMaster && !( (IMultiblockMaster) mte ).isDisassembling() )
                    world.func_175655_b( master, true );
            }
        }
        // The superclass breakBlock runs in every case, whether or not a master was found.
        super.func_180663_b( world, pos, state );
    }

    @SuppressWarnings("deprecation")
    public AxisAlignedBB func_180646_a( IBlockState state, IBlockAccess world, BlockPos pos )
    {
        // The single collision box is empty, so all real collision comes from the per-box list
        // added below.
        return field_185506_k;
    }

    public void func_185477_a( IBlockState state, World world, BlockPos pos, AxisAlignedBB entityBox,
                                       List<AxisAlignedBB> collidingBoxes, @Nullable Entity entity, boolean isActualState )
    {
        // With no master tile, no boxes are added and entities pass through the cell.
        BlockPos master = masterPos( world, pos );
        IMultiblockMaster m = master == null ? null : asMaster( world, master );
        if( m != null )
            garlebex.client.MultiblockHitbox.addCollision( m.getMultiblockBoxes(), master, entityBox, collidingBoxes );
    }

    @Nullable
    @Override
    public RayTraceResult func_180636_a( IBlockState state, World world, BlockPos pos, Vec3d start, Vec3d end )
    {
        // The hit is reported at this proxy's position, not the master's, even though the boxes
        // span the whole multiblock.
        BlockPos master = masterPos( world, pos );
        IMultiblockMaster m = master == null ? null : asMaster( world, master );
        if( m == null )
            return super.func_180636_a( state, world, pos, start, end );
        return garlebex.client.MultiblockHitbox.rayTrace( m.getMultiblockBoxes(), master, pos, start, end );
    }

    @SideOnly(Side.CLIENT)
    @Override
    public AxisAlignedBB func_180640_a( IBlockState state, World world, BlockPos pos )
    {
        // The highlight is the sub-box under the crosshair, or the union of all boxes when none is
        // hit.
        BlockPos master = masterPos( world, pos );
        IMultiblockMaster m = master == null ? null : asMaster( world, master );
        if( m == null )
            return super.func_180640_a( state, world, pos );
        return garlebex.client.MultiblockHitbox.selectedBox( m.getMultiblockBoxes(), master );
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void initModel()
    {
        // The item model is bound at metadata 0 to the "inventory" variant of the block's registry
        // name.
        ModelLoader.setCustomModelResourceLocation( Item.func_150898_a( this ), 0,
                new ModelResourceLocation( this.getRegistryName(), "inventory" ) );
    }

    @Nullable
    private static IMultiblockMaster asMaster( IBlockAccess world, BlockPos master )
    {
        // Returns null when the tile is missing or does not implement IMultiblockMaster.
        TileEntity te = world.func_175625_s( master );
        return te instanceof IMultiblockMaster ? (IMultiblockMaster) te : null;
    }

    private static BlockPos masterPos( IBlockAccess world, BlockPos pos )
    {
        // Returns null for a missing or foreign tile, which every caller checks before using the
        // position.
        TileEntity te = world.func_175625_s( pos );
        return te instanceof TileMultiblockProxy ? ( (TileMultiblockProxy) te ).getMasterPos() : null;
    }

}
