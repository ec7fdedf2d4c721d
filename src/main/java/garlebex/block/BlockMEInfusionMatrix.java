/*
 * Defines the ME infusion matrix master block, a multiblock whose hit area comes from
 * RunicMatrixHitbox. Static helpers derive a structure center from a placer's yaw octant and test
 * whether the blocks and entities around that center leave room for the structure. The block's own
 * placement check only defers to the parent, and createItemBlock returns ItemBlockMEInfusionMatrix
 * instead of the default item block. After placement the server assembles the structure, and on
 * removal it disassembles it and drops the tile's items. Clicks, render type and model setup
 * follow the arcane workbench: server-side main-hand clicks try putOrTakeHeld before opening the
 * GUI.
 */
package garlebex.block;

import appeng.core.features.ActivityState;
import appeng.core.features.BlockStackSrc;
import appeng.tile.AEBaseTile;
import appeng.util.MultiblockPlacementHelper;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import garlebex.client.RunicMatrixHitbox;
import garlebex.client.gui.GuiHandler;
import garlebex.client.render.IThEModel;
import garlebex.client.render.InfusionMatrixItemRenderer;
import garlebex.client.render.InfusionMatrixRenderer;
import garlebex.init.ModGUIs;
import garlebex.item.ItemBlockMEInfusionMatrix;
import garlebex.tile.AbstractTCPatternCrafter;
import garlebex.tile.TileMEInfusionMatrix;

/**
 * Master block of the ME infusion matrix multiblock. The structure's orientation
 * follows the placing player's yaw, rounded to one of eight octants.
 */
public class BlockMEInfusionMatrix extends BlockBase implements ITileEntityProvider, IThEModel {

    public BlockMEInfusionMatrix(final String registryName)
    {
        super( registryName );

        this.func_149713_g( 0 );
        this.func_149715_a( 0.53333336F );
    }

    @Override
    public String getCreatorModId()
    {
        return "borealis_garlebex";
    }

    @Override
    public void registerTileEntity()
    {
        super.registerTileEntity();

        // registry name
        GameRegistry.registerTileEntity(TileMEInfusionMatrix.class, this.getRegistryName());

        // AE receives a BlockStackSrc for this block at meta 0 in the Enabled state, tied to the
        // infusion matrix tile class.
        AEBaseTile.registerTileItem(TileMEInfusionMatrix.class, new BlockStackSrc(this, 0, ActivityState.Enabled));
    }

    public EnumBlockRenderType func_149645_b(final IBlockState blockState)
    {
        return EnumBlockRenderType.ENTITYBLOCK_ANIMATED;
    }

    public boolean func_149662_c(final IBlockState blockState)
    {
        return false;
    }

    public boolean func_149686_d(final IBlockState blockState)
    {
        return false;
    }

    @Override
    public boolean func_180639_a(final World worldIn, final BlockPos pos, final IBlockState state, final EntityPlayer playerIn, final EnumHand hand, final EnumFacing side, final float hitX, final float hitY, final float hitZ)
    {
        // Client and off-hand calls are consumed with true, so only the server's main-hand pass
        // acts.
        if (worldIn.field_72995_K || hand != EnumHand.MAIN_HAND) {
            return true;
        }
        final TileEntity te = worldIn.func_175625_s( pos );
        if( !( te instanceof AbstractTCPatternCrafter ) )
        {
            return false;
        }

        // A true result from putOrTakeHeld ends the click; otherwise the infusion matrix GUI is
        // opened.
        if( ( (AbstractTCPatternCrafter) te ).putOrTakeHeld( playerIn, hand ) ) return true;
        GuiHandler.openGUI( ModGUIs.ME_INFUSION_MATRIX, playerIn, pos );
        return true;
    }

    public AxisAlignedBB func_180646_a(final IBlockState state, final IBlockAccess source, final BlockPos pos)
    {
        return field_185506_k;
    }

    public void func_185477_a(final IBlockState state, final World world, final BlockPos pos, final AxisAlignedBB mask, final List<AxisAlignedBB> out, @Nullable final Entity entity, final boolean isActual)
    {
        // Collision comes from RunicMatrixHitbox keyed only by pos, with boxes filtered against
        // mask into out.
        RunicMatrixHitbox.addCollision(pos, mask, out);
    }

    @Override
    @Nullable
    public RayTraceResult func_180636_a(final IBlockState state, final World world, final BlockPos pos, final Vec3d start, final Vec3d end)
    {
        return RunicMatrixHitbox.rayTrace(pos, pos, start, end);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public AxisAlignedBB func_180640_a(final IBlockState state, final World world, final BlockPos pos)
    {
        // Delegates to selectedBox with pos as the master; that helper uses only master, not
        // state, world or the second pos.
        return selectedBox(pos, state, world, pos);
    }

    // Traces the local player's look ray into the multiblock; if it hits a part,
    // that part's box is outlined (slightly inflated), otherwise the whole
    // structure's bounds are used.
    @SideOnly(Side.CLIENT)
    static AxisAlignedBB selectedBox(final BlockPos master, final IBlockState state, final World world, final BlockPos pos)
    {
        // With no local player the ray trace is skipped and the whole structure's bounds are
        // returned.
        final EntityPlayer p = Minecraft.func_71410_x().field_71439_g;
        if (p != null)
        {
            final Vec3d eye = p.func_174824_e( 1.0F );
            // The look ray runs 8 blocks from the eye, so an eye at (0,65,0) looking along +x ends
            // at (8,65,0); parts farther away fall back to the full bounds.
            final Vec3d end = eye.func_178787_e( p.func_70676_i( 1.0F ).func_186678_a( 8.0D ) );
            final AxisAlignedBB hit = RunicMatrixHitbox.hitBox(master, eye, end);
            if (hit != null) {
                // The hit box grows by 0.002 on every side, so a box 1 wide becomes 1.004 wide.
                return hit.func_186662_g(0.002F);
            }
        }
        return RunicMatrixHitbox.bounds(master);
    }

    @Override
    public ItemBlock createItemBlock()
    {
        return new ItemBlockMEInfusionMatrix( this );
    }

    @Override
    public void func_180633_a(final World w, final BlockPos pos, final IBlockState state, final EntityLivingBase placer, final ItemStack stack)
    {
        super.func_180633_a(w, pos, state, placer, stack);
        // Only assembly runs after placement; unlike the workbench, no owner is recorded here.
        if (w.field_72995_K) return;
        final TileEntity te = w.func_175625_s(pos);
        if (!(te instanceof TileMEInfusionMatrix)) return;
        ((TileMEInfusionMatrix) te).assembleMultiblock();
    }

    public static BlockPos structureCenter(final BlockPos pos, final EntityLivingBase placer)
    {
        // A null placer yields pos itself as the center.
        if (placer == null) return pos;
        // Java's % keeps the sign, so -90 stays -90 and is shifted to 270, putting yaw in 0 to
        // 360.
        float yaw = placer.field_70177_z % 360.0F;
        if (yaw < 0.0F) yaw += 360.0F;
        // Yaw is rounded to the nearest multiple of 45, and % 8 folds the top value back to 0: yaw
        // 350 gives 7.78, rounds to 8, and becomes octant 0.
        final int oct = Math.round(yaw / 45.0F) % 8;
        // center offset per yaw octant
        final int[] dx = {0, -4, -4, -4, 0, 4, 4, 4};
        final int[] dz = {4, 4, 0, -4, -4, -4, 0, 4};
        // Only x and z move; the center keeps the placed block's height.
        return pos.func_177982_a(dx[oct], 0, dz[oct]);
    }

    // true if no block (other than placedPos) obstructs the structure around
    // center and no entity stands in its volume
    public static boolean volumeClear(final World w, final BlockPos center, final BlockPos placedPos)
    {
        // The && stops at the first failure, so the entity scan runs only when no block is in the
        // way.
        return blockingPositions(w, center, placedPos).isEmpty()
                && MultiblockPlacementHelper.isVolumeClearOfEntities(w, center, TileMEInfusionMatrix.PROXY_OFFSETS);
    }

    // the structure positions, excluding placedPos, whose blocks can't be replaced
    public static List<BlockPos> blockingPositions(final World w, final BlockPos center, final BlockPos placedPos)
    {
        final List<BlockPos> blocking = new ArrayList<>();
        // placedPos is skipped in both the center check and the offset checks, so the cell of the
        // block being placed never counts as blocking.
        if (!center.equals(placedPos) && !w.func_180495_p(center).func_177230_c().func_176200_f(w, center)) blocking.add(center);
        for (final BlockPos off : TileMEInfusionMatrix.PROXY_OFFSETS) {
            final BlockPos p = center.func_177971_a(off);
            if (!p.equals(placedPos) && !w.func_180495_p(p).func_177230_c().func_176200_f(w, p)) blocking.add(p);
        }
        // An empty list means every structure cell other than placedPos is replaceable.
        return blocking;
    }

    @Override
    public void func_180663_b(final World w, final BlockPos pos, final IBlockState state)
    {
        if (!w.field_72995_K) {
            final TileEntity te = w.func_175625_s(pos);
            if (te instanceof TileMEInfusionMatrix) {
                final TileMEInfusionMatrix master = (TileMEInfusionMatrix) te;
                // On the server the master disassembles the structure and the non-empty stacks
                // from getDrops are spawned before the parent removal logic runs.
                master.disassembleMultiblock();
                final List<ItemStack> drops
                        = new ArrayList<ItemStack>();
                master.getDrops(w, pos, drops);
                for (final ItemStack it : drops) {
                    if (!it.func_190926_b()) Block.func_180635_a(w, pos, it);
                }
            }
        }
        super.func_180663_b(w, pos, state);
    }

    @Override
    public boolean func_176196_c(final World w, final BlockPos pos)
    {
        // No structure clearance is checked here, unlike the workbench; that test lives in the
        // static volumeClear and blockingPositions helpers.
        return super.func_176196_c(w, pos);
    }

    @Nullable
    public TileEntity func_149915_a(final World worldIn, final int meta)
    {
        return new TileMEInfusionMatrix();
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void initModel()
    {
        // The inventory model, the animated tile renderer and the item-stack renderer are set up
        // together, matching the animated render type.
        ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this), 0,
                new ModelResourceLocation(this.getRegistryName(), "inventory"));
        ClientRegistry.bindTileEntitySpecialRenderer(TileMEInfusionMatrix.class,
                new InfusionMatrixRenderer());
        Item.func_150898_a(this).setTileEntityItemStackRenderer(
                new InfusionMatrixItemRenderer());
    }
}
