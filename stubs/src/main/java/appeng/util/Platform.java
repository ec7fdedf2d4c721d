// Stand-in for AE2: side check and dropping stacks into the world.
package appeng.util;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;

public final class Platform {
	public static boolean isClient() {
		return FMLCommonHandler.instance().getEffectiveSide().isClient();
	}

	public static void spawnDrops(final World w, final BlockPos pos, final List<ItemStack> drops) {
		for (final ItemStack is : drops) {
			// Goes through this stub's Block.func_180635_a, so drops land at the block centre
			// without AE2's random offset.
			if (!is.func_190926_b()) Block.func_180635_a(w, pos, is);
		}
	}
}
