// Stand-in for AE2: names the block (and meta) whose item stands for a machine's tile.
package appeng.core.features;

import net.minecraft.block.Block;

public class BlockStackSrc {
	public BlockStackSrc(final Block block, final int meta, final ActivityState state) {
	}
}
