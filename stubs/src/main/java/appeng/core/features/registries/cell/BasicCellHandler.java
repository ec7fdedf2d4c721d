// Stand-in for AE2: the cell handler for IStorageCell items; a cell keeps its contents in its stack's NBT ("items").
package appeng.core.features.registries.cell;

import appeng.api.storage.ICellHandler;
import appeng.api.storage.ICellInventoryHandler;
import appeng.api.storage.ISaveProvider;
import appeng.api.storage.IStorageCell;
import appeng.api.storage.IStorageChannel;
import appeng.api.storage.data.IAEStack;
import appeng.me.storage.MemoryInventory;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public final class BasicCellHandler implements ICellHandler {
	public static final BasicCellHandler INSTANCE = new BasicCellHandler();

	@Override
	public <T extends IAEStack<T>> ICellInventoryHandler<T> getCellInventory(final ItemStack is, final ISaveProvider host,
			final IStorageChannel<T> channel) {
		final Object item = is.func_77973_b();
		// Cells made here have no byte or type limit, since MemoryInventory takes every insert;
		// AE2's cell inventories refuse items past the cell's capacity.
		return item instanceof IStorageCell && ((IStorageCell<?>) item).getChannel() == channel ? new CellInventory<>(is, channel, host) : null;
	}

	private static final class CellInventory<T extends IAEStack<T>> extends MemoryInventory<T> {
		private final ItemStack cell;
		private final ISaveProvider host;

		CellInventory(final ItemStack cell, final IStorageChannel<T> channel, final ISaveProvider host) {
			super(channel);
			this.cell = cell;
			this.host = host;
			final NBTTagCompound tag = cell.func_77978_p();
			final NBTTagList items = tag == null ? new NBTTagList() : tag.getTagList("items", 10);
			for (int i = 0; i < items.tagCount(); i++) {
				final T s = channel.createFromNBT(items.getCompoundTagAt(i));
				if (s != null) this.list.add(s);
			}
		}

		@Override
		protected void onChange() {
			final NBTTagList items = new NBTTagList();
			for (final T s : this.list) {
				final NBTTagCompound t = new NBTTagCompound();
				s.writeToNBT(t);
				items.appendTag(t);
			}
			NBTTagCompound tag = this.cell.func_77978_p();
			if (tag == null) this.cell.setTagCompound(tag = new NBTTagCompound());
			tag.func_74782_a("items", items);
			if (this.host != null) this.host.saveChanges();
		}
	}
}
