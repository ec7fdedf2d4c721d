// Stand-in for Forge 1.12.2: an item handler with no slots.
package net.minecraftforge.items.wrapper;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public class EmptyHandler implements IItemHandlerModifiable {
    public static final EmptyHandler INSTANCE = new EmptyHandler();

    @Override public int getSlots() { return 0; }
    @Override public ItemStack getStackInSlot(int slot) { return ItemStack.field_190927_a; }
    @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return stack; }
    @Override public ItemStack extractItem(int slot, int amount, boolean simulate) { return ItemStack.field_190927_a; }
    @Override public int getSlotLimit(int slot) { return 0; }
    @Override public void setStackInSlot(int slot, ItemStack stack) {}
}
