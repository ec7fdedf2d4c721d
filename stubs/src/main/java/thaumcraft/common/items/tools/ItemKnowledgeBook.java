// Stand-in for Thaumcraft 6: a book whose stacks carry an IPlayerKnowledge (read from their NBT compound "knowledge").
package thaumcraft.common.items.tools;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;

public class ItemKnowledgeBook extends Item {
	@Override
	public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) { return new ThaumcraftCapabilities.Knowledge(); }
}
