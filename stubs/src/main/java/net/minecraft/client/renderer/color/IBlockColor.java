// Stand-in for Minecraft's IBlockColor: a block's tint per tint index.
package net.minecraft.client.renderer.color;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface IBlockColor {
	int func_186720_a(IBlockState state, IBlockAccess world, BlockPos pos, int tintIndex);
}
