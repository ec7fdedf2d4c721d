// Stand-in for AE2: a grid's crafting side (the host's part of a craft request).
package appeng.api.networking.crafting;

import appeng.api.networking.security.IActionSource;
import appeng.api.storage.data.IAEItemStack;

import java.util.List;

public interface ICraftingGrid {
	List<ICraftingPatternDetails> getCraftingFor(IAEItemStack what);

	boolean requestCraft(IAEItemStack what, IActionSource src);
}
