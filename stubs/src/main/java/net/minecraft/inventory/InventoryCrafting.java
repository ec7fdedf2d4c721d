// Stand-in for Minecraft 1.12.2: a crafting grid.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryCrafting implements IInventory {
    private final NonNullList<ItemStack> stacks;

    public InventoryCrafting(Container eventHandler, int width, int height) {
        // The container is ignored; Minecraft notifies it on each slot change.
        this.stacks = NonNullList.withSize(width * height, ItemStack.field_190927_a);
    }

    @Override public int func_70302_i_() { return this.stacks.size(); }
    @Override public ItemStack func_70301_a(int slot) { return slot < this.stacks.size() ? this.stacks.get(slot) : ItemStack.field_190927_a; }
    @Override public void func_70299_a(int slot, ItemStack stack) { this.stacks.set(slot, stack); }
    @Override public void func_70296_d() {}
}
