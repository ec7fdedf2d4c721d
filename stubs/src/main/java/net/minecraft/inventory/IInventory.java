// Stand-in for Minecraft 1.12.2: a slotted inventory.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IInventory {
    int func_70302_i_();
    ItemStack func_70301_a(int slot);
    void func_70299_a(int slot, ItemStack stack);
    void func_70296_d();
    /**
     * Abstract in Minecraft, not defaulted.
     */
    default int func_70297_j_() { return 64; }
}
