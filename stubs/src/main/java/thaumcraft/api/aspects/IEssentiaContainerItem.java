// Stand-in for Thaumcraft 6: an item whose stacks hold aspects.
package thaumcraft.api.aspects;

import net.minecraft.item.ItemStack;

public interface IEssentiaContainerItem {
	AspectList getAspects(ItemStack stack);
	void setAspects(ItemStack stack, AspectList aspects);
}
