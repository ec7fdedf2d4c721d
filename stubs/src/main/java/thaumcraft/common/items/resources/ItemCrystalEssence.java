// Stand-in for Thaumcraft 6: the vis crystal; a stack names its aspect in its NBT list "Aspects".
package thaumcraft.common.items.resources;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.aspects.IEssentiaContainerItem;

public class ItemCrystalEssence extends Item implements IEssentiaContainerItem {
	@Override
	public AspectList getAspects(ItemStack stack) {
		AspectList l = new AspectList();
		if (stack.func_77978_p() != null) l.readFromNBT(stack.func_77978_p(), "Aspects");
		return l;
	}

	@Override
	public void setAspects(ItemStack stack, AspectList aspects) {
		NBTTagCompound tag = stack.func_77978_p() != null ? stack.func_77978_p() : new NBTTagCompound();
		aspects.writeToNBT(tag, "Aspects");
		stack.setTagCompound(tag);
	}
}
