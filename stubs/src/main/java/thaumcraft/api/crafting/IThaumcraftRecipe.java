// Stand-in for Thaumcraft 6: a recipe gated by a research key.
package thaumcraft.api.crafting;

public interface IThaumcraftRecipe {
	String getResearch();
}
