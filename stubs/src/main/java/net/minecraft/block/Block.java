// Stand-in for Minecraft 1.12.2: a block type with vanilla's default callbacks.
package net.minecraft.block;

import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.registry.RegistryNamespacedDefaultedByKey;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    public static final RegistryNamespacedDefaultedByKey<ResourceLocation, Block> field_149771_c = new RegistryNamespacedDefaultedByKey<>(ForgeRegistries.BLOCKS::getValue, () -> Blocks.field_150350_a);
    public static final AxisAlignedBB field_185506_k = null;
    public static final AxisAlignedBB FULL_BLOCK_AABB = new AxisAlignedBB(0, 0, 0, 1, 1, 1);

    protected final Material material;
    private final IBlockState defaultState = () -> this;
    private String unlocalizedName = "";

    public Block(Material material) { this.material = material; }

    public IBlockState func_176223_P() { return this.defaultState; }
    public Block func_149663_c(String name) { this.unlocalizedName = name; return this; }
    public String getUnlocalizedName() { return "tile." + this.unlocalizedName; }
    /**
     * These four setters ignore their argument and keep nothing, unlike vanilla, which stores the
     * creative tab, hardness, light opacity and light level.
     */
    public Block func_149647_a(CreativeTabs tab) { return this; }
    public Block func_149711_c(float hardness) { return this; }
    public Block func_149713_g(int opacity) { return this; }
    public Block func_149715_a(float level) { return this; }

    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }
    public boolean func_149662_c(IBlockState state) { return true; }
    public boolean func_149686_d(IBlockState state) { return true; }
    /**
     * Here only air counts as replaceable, unlike vanilla, where the block's material decides, so
     * water and plants are replaceable too.
     */
    public boolean func_176200_f(IBlockAccess world, BlockPos pos) { return this.material == Material.AIR; }
    public boolean func_176196_c(World world, BlockPos pos) { return world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos); }
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {}
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) { return false; }
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {}
    /**
     * Always gives METAL, unlike vanilla, which gives the block's own sound type (stone by
     * default).
     */
    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, Entity entity) { return SoundType.METAL; }

    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return FULL_BLOCK_AABB; }
    /**
     * A full cube is used even if func_180646_a is overridden, unlike vanilla, which uses the
     * block's own box; func_180636_a below does the same.
     */
    public AxisAlignedBB func_180640_a(IBlockState state, World world, BlockPos pos) { return FULL_BLOCK_AABB.offset(pos); }
    public void func_185477_a(IBlockState state, World world, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> out, Entity entity, boolean isActualState) {
        AxisAlignedBB box = this.func_180646_a(state, world, pos);
        if (box != null && entityBox.func_72326_a(box.offset(pos))) out.add(box.offset(pos));
    }
    public RayTraceResult func_180636_a(IBlockState state, World world, BlockPos pos, Vec3d start, Vec3d end) {
        RayTraceResult hit = FULL_BLOCK_AABB.offset(pos).func_72327_a(start, end);
        return hit == null ? null : new RayTraceResult(hit.field_72307_f, hit.field_178784_b, pos);
    }

    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
        Item item = Item.func_150898_a(this);
        return item == null ? ItemStack.field_190927_a : new ItemStack(item);
    }
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        Item item = Item.func_150898_a(this);
        if (item != null) drops.add(new ItemStack(item));
    }
    public void dropBlockAsItem(World world, BlockPos pos, IBlockState state, int fortune) {
        NonNullList<ItemStack> drops = NonNullList.create();
        this.getDrops(drops, world, pos, state, fortune);
        for (ItemStack s : drops) func_180635_a(world, pos, s);
    }
    public static void func_180635_a(World world, BlockPos pos, ItemStack stack) {
        // Spawns at the exact centre, unlike vanilla, which adds a random offset, checks the
        // doTileDrops rule and sets a pickup delay.
        if (!world.field_72995_K && !stack.func_190926_b()) {
            world.spawnEntity(new EntityItem(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, stack));
        }
    }
}
