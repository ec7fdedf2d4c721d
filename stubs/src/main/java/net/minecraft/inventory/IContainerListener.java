// Stand-in for Minecraft 1.12.2: something told about a container's slot changes.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public interface IContainerListener {
    void sendSlotContents(Container container, int slot, ItemStack stack);
    void sendAllContents(Container container, NonNullList<ItemStack> stacks);
}
