/*
 * Defines the ME arcane workbench master block, which forms a multiblock. Placement is allowed
 * only when every cell at TileMEArcaneWorkbench.PROXY_OFFSETS is replaceable and free of entities.
 * After placement the server records a placing player as owner and assembles the structure. On
 * removal it disassembles the structure and drops what the tile reports. Collision, ray tracing
 * and the selection outline all come from MultiblockHitbox using the tile's BOXES, so the hit area
 * spans the structure's boxes. Server-side main-hand clicks first try to put or take the held item
 * and otherwise open the workbench GUI.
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
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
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

import garlebex.client.MultiblockHitbox;
import garlebex.client.gui.GuiHandler;
import garlebex.client.render.ArcaneWorkbenchItemRenderer;
import garlebex.client.render.ArcaneWorkbenchRenderer;
import garlebex.client.render.IThEModel;
import garlebex.init.ModGUIs;
import garlebex.tile.AbstractTCPatternCrafter;
import garlebex.tile.TileMEArcaneWorkbench;

/**
 * A block used to auto-craft arcane recipes.
 *
 */
public class BlockMEArcaneWorkbench extends BlockBase implements ITileEntityProvider, IThEModel
{

    public BlockMEArcaneWorkbench(String registryName)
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
        GameRegistry.registerTileEntity(TileMEArcaneWorkbench.class, this.getRegistryName());

        // Besides the plain tile registration, AE gets a BlockStackSrc for this block at meta 0 in
        // the Enabled state, tied to the workbench tile class.
        AEBaseTile.registerTileItem(TileMEArcaneWorkbench.class, new BlockStackSrc(this, 0, ActivityState.Enabled));
    }

    public EnumBlockRenderType func_149645_b(IBlockState blockState)
    {
        // The animated render type means the block is drawn by the tile renderer bound in
        // initModel, not by a baked block model.
        return EnumBlockRenderType.ENTITYBLOCK_ANIMATED;
    }

    public boolean func_149662_c(IBlockState blockState)
    {
        return false;
    }

    public boolean func_149686_d(IBlockState blockState)
    {
        return false;
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn,
            EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ)
    {
        // Client calls and off-hand calls return true without acting, so only the single
        // server-side main-hand pass changes anything.
        if (worldIn.field_72995_K || hand != EnumHand.MAIN_HAND) {
            return true;
        }
        TileEntity te = worldIn.func_175625_s( pos );
        if( !( te instanceof AbstractTCPatternCrafter ) )
        {
            return false;
        }

        // The GUI opens only when putOrTakeHeld returns false; a handled item swap ends the click
        // there.
        if( ( (AbstractTCPatternCrafter) te ).putOrTakeHeld( playerIn, hand ) ) return true;
        GuiHandler.openGUI( ModGUIs.ME_ARCANE_WORKBENCH, playerIn, pos );
        return true;
    }

    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess source, BlockPos pos)
    {
        // The block keeps the constant box field_185506_k here, while the multiblock shape is
        // supplied by the collision, ray-trace and selection methods below.
        return field_185506_k;
    }

    public void func_185477_a(IBlockState state, World world, BlockPos pos,
            AxisAlignedBB mask, List<AxisAlignedBB> out, @Nullable Entity entity, boolean isActual)
    {
        // All structure boxes from BOXES are placed relative to pos and tested against mask by
        // MultiblockHitbox before being added to out.
        MultiblockHitbox.addCollision(TileMEArcaneWorkbench.BOXES, pos, mask, out);
    }

    @Override
    @Nullable
    public RayTraceResult func_180636_a(IBlockState state, World world, BlockPos pos, Vec3d start, Vec3d end)
    {
        return MultiblockHitbox.rayTrace(TileMEArcaneWorkbench.BOXES, pos, pos, start, end);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public AxisAlignedBB func_180640_a(IBlockState state, World world, BlockPos pos)
    {
        return MultiblockHitbox.selectedBox(TileMEArcaneWorkbench.BOXES, pos);
    }

    @Override
    public void func_180633_a(World w, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack)
    {
        super.func_180633_a(w, pos, state, placer, stack);
        // Owner setup and assembly run only on the server, and only if the placed tile really is a
        // workbench.
        if (w.field_72995_K) return;
        TileEntity te = w.func_175625_s(pos);
        if (!(te instanceof TileMEArcaneWorkbench)) return;
        // Non-player placers skip initOwner, but assembly still runs for them.
        if (placer instanceof EntityPlayer) {
            ((TileMEArcaneWorkbench) te).initOwner((EntityPlayer) placer);
        }
        ((TileMEArcaneWorkbench) te).assembleMultiblock();
    }

    @Override
    public boolean func_176196_c(World w, BlockPos pos)
    {
        // After the parent check, each offset cell pos+off must hold a replaceable block; a single
        // stone block at any offset makes the result false before the entity scan is reached.
        if (!super.func_176196_c(w, pos)) return false;
        for (BlockPos off : TileMEArcaneWorkbench.PROXY_OFFSETS) {
            BlockPos p = pos.func_177971_a(off);
            if (!w.func_180495_p(p).func_177230_c()
                    .func_176200_f(w, p)) return false;
        }
        return MultiblockPlacementHelper.isVolumeClearOfEntities(w, pos,
                TileMEArcaneWorkbench.PROXY_OFFSETS);
    }

    @Override
    public void func_180663_b(World w, BlockPos pos, IBlockState state)
    {
        // On the server the master disassembles the structure and fills the drop list through
        // getDrops; empty stacks are skipped, and the parent removal logic runs last on both
        // sides.
        if (!w.field_72995_K) {
            TileEntity te = w.func_175625_s(pos);
            if (te instanceof TileMEArcaneWorkbench) {
                TileMEArcaneWorkbench master = (TileMEArcaneWorkbench) te;
                master.disassembleMultiblock();
                List<ItemStack> drops
                        = new ArrayList<ItemStack>();
                master.getDrops(w, pos, drops);
                for (ItemStack it : drops) {
                    if (!it.func_190926_b()) Block.func_180635_a(w, pos, it);
                }
            }
        }
        super.func_180663_b(w, pos, state);
    }

    @Nullable
    public TileEntity func_149915_a(World worldIn, int meta)
    {
        return new TileMEArcaneWorkbench();
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void initModel()
    {
        // The inventory model, the animated tile renderer and the item-stack renderer are all set
        // up here, matching the animated render type declared above.
        ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this), 0,
                new ModelResourceLocation(this.getRegistryName(), "inventory"));
        ClientRegistry.bindTileEntitySpecialRenderer(TileMEArcaneWorkbench.class,
                new ArcaneWorkbenchRenderer());
        Item.func_150898_a(this).setTileEntityItemStackRenderer(
                new ArcaneWorkbenchItemRenderer());
    }
}
