// Stand-in for AE2: a machine's slot inventory (slot limit, optional filter, NBT under a name) that tells its host each change.
package appeng.tile.inventory;

import appeng.util.inv.IAEAppEngInventory;
import appeng.util.inv.InvOperation;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.items.IItemHandlerModifiable;

public class AppEngInternalInventory implements IItemHandlerModifiable {
	private final IAEAppEngInventory host;
	private final ItemStack[] stacks;
	private final int maxStack;
	private Predicate<ItemStack> filter = s -> true;

	public AppEngInternalInventory(final IAEAppEngInventory host, final int size, final int maxStack) {
		this.host = host;
		this.stacks = new ItemStack[size];
		this.maxStack = maxStack;
		Arrays.fill(this.stacks, ItemStack.field_190927_a);
	}

	public void setFilter(final Predicate<ItemStack> filter) {
		this.filter = filter;
	}

	@Override
	public int getSlots() {
		return this.stacks.length;
	}

	@Override
	public ItemStack getStackInSlot(final int slot) {
		return this.stacks[slot];
	}

	@Override
	public int getSlotLimit(final int slot) {
		return this.maxStack;
	}

	@Override
	public boolean isItemValid(final int slot, final ItemStack stack) {
		return this.filter.test(stack);
	}

	@Override
	public void setStackInSlot(final int slot, final ItemStack stack) {
		final ItemStack old = this.stacks[slot];
		this.stacks[slot] = stack;
		this.host.onChangeInventory(this, slot, InvOperation.SET, old, stack);
	}

	@Override
	public ItemStack insertItem(final int slot, final ItemStack stack, final boolean simulate) {
		final ItemStack cur = this.stacks[slot];
		if (stack.func_190926_b() || !this.filter.test(stack)
				|| !cur.func_190926_b() && !(ItemStack.func_179545_c(cur, stack) && ItemStack.func_77970_a(cur, stack))) {
			return stack;
		}
		final int n = Math.min(stack.func_190916_E(), Math.min(this.maxStack, stack.func_77976_d()) - cur.func_190916_E());
		if (n <= 0) return stack;
		if (!simulate) {
			final ItemStack added = stack.func_77946_l();
			added.func_190920_e(n);
			this.stacks[slot] = stack.func_77946_l();
			this.stacks[slot].func_190920_e(cur.func_190916_E() + n);
			this.host.onChangeInventory(this, slot, InvOperation.INSERT, ItemStack.field_190927_a, added);
		}
		final ItemStack rest = stack.func_77946_l();
		rest.func_190918_g(n);
		return rest.func_190926_b() ? ItemStack.field_190927_a : rest;
	}

	@Override
	public ItemStack extractItem(final int slot, final int amount, final boolean simulate) {
		final ItemStack cur = this.stacks[slot];
		final int n = Math.min(amount, cur.func_190916_E());
		if (n <= 0) return ItemStack.field_190927_a;
		final ItemStack out = cur.func_77946_l();
		out.func_190920_e(n);
		if (!simulate) {
			final ItemStack left = cur.func_77946_l();
			left.func_190918_g(n);
			this.stacks[slot] = left.func_190926_b() ? ItemStack.field_190927_a : left;
			this.host.onChangeInventory(this, slot, InvOperation.EXTRACT, out, ItemStack.field_190927_a);
		}
		return out;
	}

	public void readFromNBT(final NBTTagCompound data, final String name) {
		final NBTTagCompound t = data.func_74775_l(name);
		for (int i = 0; i < this.stacks.length; i++) {
			this.stacks[i] = t.func_74764_b("#" + i) ? new ItemStack(t.func_74775_l("#" + i)) : ItemStack.field_190927_a;
		}
	}

	public void writeToNBT(final NBTTagCompound data, final String name) {
		final NBTTagCompound t = new NBTTagCompound();
		for (int i = 0; i < this.stacks.length; i++) {
			if (!this.stacks[i].func_190926_b()) t.setTag("#" + i, this.stacks[i].writeToNBT(new NBTTagCompound()));
		}
		data.setTag(name, t);
	}
}
