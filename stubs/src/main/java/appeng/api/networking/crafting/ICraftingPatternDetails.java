// Stand-in for AE2: a decoded pattern (inputs may hold nulls for empty slots).
package appeng.api.networking.crafting;

import appeng.api.storage.data.IAEItemStack;

import net.minecraft.item.ItemStack;

public interface ICraftingPatternDetails {
	ItemStack getPattern();

	IAEItemStack[] getInputs();

	IAEItemStack[] getOutputs();
}
