// Stand-in for AE2: an item (item, meta and NBT) with a long amount.
package appeng.util.item;

import appeng.api.storage.data.IAEItemStack;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public final class AEItemStack implements IAEItemStack {
	private final ItemStack def;
	private long size;

	private AEItemStack(final ItemStack is, final long size) {
		this.def = is.func_77946_l();
		this.def.func_190920_e(1);
		this.size = size;
	}

	public static AEItemStack fromItemStack(final ItemStack is) {
		return is == null || is.func_190926_b() ? null : new AEItemStack(is, is.func_190916_E());
	}

	public static AEItemStack fromNBT(final NBTTagCompound tag) {
		// Only the item and "Cnt" are read, unlike AE2, which also reads a requestable count and a
		// craftable flag.
		final ItemStack is = tag.func_74764_b("Cnt") ? new ItemStack(tag) : ItemStack.field_190927_a;
		return is.func_190926_b() ? null : new AEItemStack(is, tag.func_74763_f("Cnt"));
	}

	@Override
	public ItemStack createItemStack() {
		final ItemStack is = this.def.func_77946_l();
		is.func_190920_e((int) Math.min(Integer.MAX_VALUE, this.size));
		return is;
	}

	@Override
	public long getStackSize() {
		return this.size;
	}

	@Override
	public IAEItemStack setStackSize(final long size) {
		this.size = size;
		return this;
	}

	@Override
	public IAEItemStack copy() {
		return new AEItemStack(this.def, this.size);
	}

	@Override
	public void writeToNBT(final NBTTagCompound tag) {
		// Only the item and "Cnt" are written, unlike AE2, which also stores the requestable count
		// and the craftable flag.
		this.def.func_77955_b(tag);
		tag.func_74772_a("Cnt", this.size);
	}

	@Override
	public boolean equals(final Object o) {
		return o instanceof AEItemStack && ItemStack.func_179545_c(this.def, ((AEItemStack) o).def)
				&& ItemStack.func_77970_a(this.def, ((AEItemStack) o).def);
	}

	@Override
	public int hashCode() {
		return this.def.func_77973_b().hashCode() * 31 + this.def.func_77952_i();
	}

	@Override
	public String toString() {
		return this.size + "x" + this.def;
	}
}
