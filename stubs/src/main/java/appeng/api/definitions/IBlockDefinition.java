// Stand-in for AE2: a handle on a registered block and its item.
package appeng.api.definitions;

import java.util.Optional;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;

public interface IBlockDefinition extends IItemDefinition {
	Optional<Block> maybeBlock();

	Optional<ItemBlock> maybeItemBlock();
}
