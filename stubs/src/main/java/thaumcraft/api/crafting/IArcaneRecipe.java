// Stand-in for Thaumcraft 6: an arcane workbench recipe (vis cost, research, crystals).
package thaumcraft.api.crafting;

import net.minecraft.item.crafting.IRecipe;
import thaumcraft.api.aspects.AspectList;

public interface IArcaneRecipe extends IRecipe, IThaumcraftRecipe {
	int getVis();
	AspectList getCrystals();
}
