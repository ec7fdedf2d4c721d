// Stand-in for Thaumcraft 6: client effects; drawing does nothing.
package thaumcraft.client.lib.events;

import net.minecraft.util.math.BlockPos;

public class RenderEventHandler {
	public static void addEssentiaParticle(BlockPos from, BlockPos to, int color, int count) {}
}
