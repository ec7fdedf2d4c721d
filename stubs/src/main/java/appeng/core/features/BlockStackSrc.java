// Stand-in for AE2: names the block (and meta) whose item stands for a machine's tile.
package appeng.core.features;

import net.minecraft.block.Block;

public class BlockStackSrc {
	public final Block block;
	public final int meta;
	public final ActivityState state;

	public BlockStackSrc(final Block block, final int meta, final ActivityState state) {
		this.block = block;
		this.meta = meta;
		this.state = state;
	}
}
