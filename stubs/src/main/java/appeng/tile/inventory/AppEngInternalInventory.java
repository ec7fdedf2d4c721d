// Stand-in for AE2: a machine's slot inventory (slot limit, optional filter, NBT under a name) that tells its host each change.
package appeng.tile.inventory;

import appeng.util.inv.IAEAppEngInventory;
import appeng.util.inv.InvOperation;

import java.util.function.Predicate;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.items.ItemStackHandler;

public class AppEngInternalInventory extends ItemStackHandler {
	private final IAEAppEngInventory host;
	private final int maxStack;
	private Predicate<ItemStack> filter = s -> true;

	public AppEngInternalInventory(final IAEAppEngInventory host, final int size, final int maxStack) {
		super(size);
		this.host = host;
		this.maxStack = maxStack;
	}

	public void setFilter(final Predicate<ItemStack> filter) {
		this.filter = filter;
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
	protected void onContentsChanged(final int slot) {
		// Every change is reported with an empty stack as the removed one, unlike AE2, which
		// passes the stack that was taken out.
		this.host.onChangeInventory(this, slot, InvOperation.SET, ItemStack.field_190927_a, this.getStackInSlot(slot));
	}

	public void readFromNBT(final NBTTagCompound data, final String name) {
		final NBTTagCompound t = data.func_74775_l(name);
		for (int i = 0; i < this.stacks.size(); i++) {
			this.stacks.set(i, t.func_74764_b("#" + i) ? new ItemStack(t.func_74775_l("#" + i)) : ItemStack.field_190927_a);
		}
	}

	public void writeToNBT(final NBTTagCompound data, final String name) {
		final NBTTagCompound t = new NBTTagCompound();
		for (int i = 0; i < this.stacks.size(); i++) {
			if (!this.stacks.get(i).func_190926_b()) t.func_74782_a("#" + i, this.stacks.get(i).func_77955_b(new NBTTagCompound()));
		}
		data.func_74782_a(name, t);
	}
}
