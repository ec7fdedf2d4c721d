// Stand-in for Minecraft 1.12.2: the item of a block, placing it as vanilla does.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block block) { this.field_150939_a = block; BLOCK_TO_ITEM.put(block, this); }

    public Block func_179223_d() { return this.field_150939_a; }
    @Override public String getUnlocalizedName() { return this.field_150939_a.getUnlocalizedName(); }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (!world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)) pos = pos.func_177972_a(facing);
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b() || !player.func_175151_a(pos, facing, stack) || !this.field_150939_a.func_176196_c(world, pos)) return EnumActionResult.FAIL;
        // Always the default state; Minecraft builds it with getStateForPlacement from the stack's
        // metadata and hit point.
        IBlockState state = this.field_150939_a.func_176223_P();
        if (world.func_180501_a(pos, state, 11)) {
            this.field_150939_a.func_180633_a(world, pos, state, player, stack);
            SoundType sound = this.field_150939_a.getSoundType(state, world, pos, player);
            // Minecraft plays it at (volume + 1) / 2 and pitch times 0.8.
            world.func_184133_a(player, pos, sound.func_185841_e(), SoundCategory.BLOCKS, sound.func_185843_a(), sound.func_185847_b());
            if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        }
        return EnumActionResult.SUCCESS;
    }
}
