// Stand-in for Minecraft 1.12.2: a player's 36 main slots (0-8 hotbar) and off hand.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> mainInventory = NonNullList.withSize(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> offHandInventory = NonNullList.withSize(1, ItemStack.field_190927_a);
    public int currentItem;

    public ItemStack getCurrentItem() { return this.mainInventory.get(this.currentItem); }

    /**
     * Main slots only; Minecraft's 41 also cover armour and off hand.
     */
    @Override public int func_70302_i_() { return this.mainInventory.size(); }
    @Override public ItemStack func_70301_a(int slot) { return this.mainInventory.get(slot); }
    @Override public void func_70299_a(int slot, ItemStack stack) { this.mainInventory.set(slot, stack); }
    @Override public void func_70296_d() {}
}
