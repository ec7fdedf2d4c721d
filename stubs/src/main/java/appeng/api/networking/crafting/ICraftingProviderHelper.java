// Stand-in for AE2: collects the patterns that providers offer.
package appeng.api.networking.crafting;

public interface ICraftingProviderHelper {
	void addCraftingOption(ICraftingMedium medium, ICraftingPatternDetails details);
}
