// Stand-in for Thaumcraft 6: makes vis crystal stacks.
package thaumcraft.api;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.common.items.resources.ItemCrystalEssence;

public class ThaumcraftApiHelper {
	public static ItemStack makeCrystal(Aspect aspect, int count) {
		ItemCrystalEssence item = (ItemCrystalEssence) ForgeRegistries.ITEMS.getValue(new ResourceLocation("thaumcraft", "crystal_essence"));
		ItemStack stack = new ItemStack(item, count);
		item.setAspects(stack, new AspectList().add(aspect, 1));
		return stack;
	}
}
