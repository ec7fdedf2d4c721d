// Stand-in for Minecraft 1.12.2: a container slot over an inventory.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Slot {
    public final IInventory inventory;
    private final int slotIndex;
    public int slotNumber;
    public int field_75223_e, field_75221_f;

    public Slot(IInventory inventory, int index, int x, int y) { this.inventory = inventory; this.slotIndex = index; this.field_75223_e = x; this.field_75221_f = y; }

    public int getSlotIndex() { return this.slotIndex; }
    public ItemStack func_75211_c() { return this.inventory.func_70301_a(this.slotIndex); }
    public boolean func_75216_d() { return !this.func_75211_c().func_190926_b(); }
    public void func_75215_d(ItemStack stack) { this.inventory.func_70299_a(this.slotIndex, stack); this.func_75218_e(); }
    public void func_75218_e() { this.inventory.func_70296_d(); }
    public boolean func_75214_a(ItemStack stack) { return true; }
    public boolean func_82869_a(EntityPlayer player) { return true; }
    public int getSlotStackLimit() { return this.inventory.func_70297_j_(); }
    public int getItemStackLimit(ItemStack stack) { return this.getSlotStackLimit(); }
    public ItemStack func_190901_a(EntityPlayer player, ItemStack stack) { this.func_75218_e(); return stack; }
}
