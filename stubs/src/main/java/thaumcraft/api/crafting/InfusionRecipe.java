// Stand-in for Thaumcraft 6: an infusion recipe (central input, components, essentia, research, output).
package thaumcraft.api.crafting;

import java.util.Arrays;
import java.util.List;
import net.minecraft.item.ItemStack;
import thaumcraft.api.aspects.AspectList;

public class InfusionRecipe implements IThaumcraftRecipe {
	public String research;
	public int instability;
	public AspectList aspects;
	public ItemStack sourceInput, recipeOutput;
	/**
	 * Components are exact stacks here, while Thaumcraft 6 keeps them as ingredients built from
	 * any ingredient-like input.
	 */
	public List<ItemStack> components;

	public InfusionRecipe(String research, ItemStack output, int instability, AspectList aspects, ItemStack central, ItemStack... components) {
		this.research = research;
		this.recipeOutput = output;
		this.instability = instability;
		this.aspects = aspects;
		this.sourceInput = central;
		this.components = Arrays.asList(components);
	}

	@Override
	public String getResearch() { return research; }
	public AspectList getAspects() { return aspects; }
	public ItemStack getRecipeOutput() { return recipeOutput; }
	public ItemStack getRecipeInput() { return sourceInput; }
	public List<ItemStack> getComponents() { return components; }
}
