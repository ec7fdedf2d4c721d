// Stand-in for Thaumcraft 6: the infusion recipe registry; arcane recipes go to Forge's recipe registry.
package thaumcraft.api;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import thaumcraft.api.crafting.IArcaneRecipe;
import thaumcraft.api.crafting.IThaumcraftRecipe;
import thaumcraft.api.crafting.InfusionRecipe;

public class ThaumcraftApi {
	private static final Map<ResourceLocation, IThaumcraftRecipe> craftingRecipes = new LinkedHashMap<>();

	public static Map<ResourceLocation, IThaumcraftRecipe> getCraftingRecipes() { return craftingRecipes; }

	public static void addInfusionCraftingRecipe(ResourceLocation id, InfusionRecipe recipe) { craftingRecipes.put(id, recipe); }

	public static void addArcaneCraftingRecipe(ResourceLocation id, IArcaneRecipe recipe) {
		recipe.setRegistryName(id);
		ForgeRegistries.RECIPES.register(recipe);
	}
}
