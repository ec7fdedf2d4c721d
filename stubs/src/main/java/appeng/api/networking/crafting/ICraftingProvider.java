// Stand-in for AE2: a machine that offers patterns to its grid.
package appeng.api.networking.crafting;

public interface ICraftingProvider {
	void provideCrafting(ICraftingProviderHelper helper);
}
