// Stand-in for Minecraft 1.12.2: a container of slots with vanilla's merge and change tracking.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class Container {
    public final List<Slot> field_75151_b = new ArrayList<>();
    private final NonNullList<ItemStack> tracked = NonNullList.create();
    protected final List<IContainerListener> field_75149_d = new ArrayList<>();
    public int windowId;

    protected Slot func_75146_a(Slot slot) {
        slot.slotNumber = this.field_75151_b.size();
        this.field_75151_b.add(slot);
        this.tracked.add(ItemStack.field_190927_a);
        return slot;
    }

    public Slot getSlot(int index) { return this.field_75151_b.get(index); }
    public void putStackInSlot(int index, ItemStack stack) { this.getSlot(index).func_75215_d(stack); }

    public NonNullList<ItemStack> getInventory() {
        NonNullList<ItemStack> out = NonNullList.create();
        for (Slot s : this.field_75151_b) out.add(s.func_75211_c());
        return out;
    }

    public void func_75132_a(IContainerListener listener) {
        // Minecraft throws IllegalArgumentException for a listener already added; here it is
        // ignored.
        if (this.field_75149_d.contains(listener)) return;
        this.field_75149_d.add(listener);
        listener.sendAllContents(this, this.getInventory());
        this.func_75142_b();
    }

    public void func_75142_b() {
        for (int i = 0; i < this.field_75151_b.size(); i++) {
            ItemStack now = this.field_75151_b.get(i).func_75211_c();
            if (!ItemStack.areItemStacksEqual(this.tracked.get(i), now)) {
                ItemStack copy = now.func_77946_l();
                this.tracked.set(i, copy);
                for (IContainerListener l : this.field_75149_d) l.sendSlotContents(this, i, copy);
            }
        }
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    /**
     * Always empty; Minecraft's base version returns the slot's current stack.
     */
    public ItemStack func_82846_b(EntityPlayer player, int index) { return ItemStack.field_190927_a; }

    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean merged = false;
        for (int i = reverse ? end - 1 : start; !stack.func_190926_b() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            Slot slot = this.field_75151_b.get(i);
            ItemStack there = slot.func_75211_c();
            if (!there.func_190926_b() && ItemStack.func_179545_c(there, stack) && ItemStack.func_77970_a(there, stack)) {
                int max = Math.min(slot.getItemStackLimit(stack), stack.func_77976_d());
                int moved = Math.min(max - there.func_190916_E(), stack.func_190916_E());
                if (moved > 0) {
                    there.func_190917_f(moved);
                    stack.func_190918_g(moved);
                    slot.func_75218_e();
                    merged = true;
                }
            }
        }
        for (int i = reverse ? end - 1 : start; !stack.func_190926_b() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            Slot slot = this.field_75151_b.get(i);
            if (slot.func_75211_c().func_190926_b() && slot.func_75214_a(stack)) {
                slot.func_75215_d(stack.func_77979_a(Math.min(stack.func_190916_E(), slot.getItemStackLimit(stack))));
                merged = true;
                break;
            }
        }
        return merged;
    }
}
