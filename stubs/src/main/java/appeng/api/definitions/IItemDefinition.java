// Stand-in for AE2: a handle on a registered item.
package appeng.api.definitions;

import java.util.Optional;

import net.minecraft.item.Item;

public interface IItemDefinition {
	Optional<Item> maybeItem();
}
