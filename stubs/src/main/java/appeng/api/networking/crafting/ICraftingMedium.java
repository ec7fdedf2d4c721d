// Stand-in for AE2: a machine that takes pushed patterns.
package appeng.api.networking.crafting;

import net.minecraft.inventory.InventoryCrafting;

public interface ICraftingMedium {
	boolean pushPattern(ICraftingPatternDetails details, InventoryCrafting table);

	boolean isBusy();
}
