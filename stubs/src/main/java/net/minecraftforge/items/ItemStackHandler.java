// Stand-in for Forge 1.12.2: a simple item handler over a list of stacks.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * No NBT saving, loading or resizing as in Forge's class, and a bad slot index fails in the list
 * rather than in Forge's own check.
 */
public class ItemStackHandler implements IItemHandlerModifiable {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) { this.stacks = NonNullList.withSize(size, ItemStack.field_190927_a); }

    @Override public int getSlots() { return this.stacks.size(); }
    @Override public ItemStack getStackInSlot(int slot) { return this.stacks.get(slot); }
    @Override public void setStackInSlot(int slot, ItemStack stack) { this.stacks.set(slot, stack); this.onContentsChanged(slot); }
    @Override public int getSlotLimit(int slot) { return 64; }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.func_190926_b() || !this.isItemValid(slot, stack)) return stack;
        ItemStack there = this.stacks.get(slot);
        int limit = Math.min(this.getSlotLimit(slot), stack.func_77976_d());
        if (!there.func_190926_b()) {
            if (!ItemStack.func_179545_c(there, stack) || !ItemStack.func_77970_a(there, stack)) return stack;
            limit -= there.func_190916_E();
        }
        if (limit <= 0) return stack;
        int moved = Math.min(limit, stack.func_190916_E());
        if (!simulate) {
            ItemStack put = there.func_190926_b() ? stack.func_77946_l() : there;
            put.func_190920_e(there.func_190926_b() ? moved : there.func_190916_E() + moved);
            this.stacks.set(slot, put);
            this.onContentsChanged(slot);
        }
        ItemStack rest = stack.func_77946_l();
        rest.func_190918_g(moved);
        return rest.func_190926_b() ? ItemStack.field_190927_a : rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack there = this.stacks.get(slot);
        if (amount <= 0 || there.func_190926_b()) return ItemStack.field_190927_a;
        ItemStack out = there.func_77946_l();
        out.func_190920_e(Math.min(amount, there.func_190916_E()));
        if (!simulate) {
            there.func_190918_g(out.func_190916_E());
            if (there.func_190926_b()) this.stacks.set(slot, ItemStack.field_190927_a);
            this.onContentsChanged(slot);
        }
        return out;
    }

    protected void onContentsChanged(int slot) {}
}
