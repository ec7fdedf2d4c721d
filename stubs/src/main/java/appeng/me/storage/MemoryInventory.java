// Stand-in for AE2: an in-memory inventory of one channel (a grid's storage; base of a cell's).
package appeng.me.storage;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.storage.ICellInventoryHandler;
import appeng.api.storage.IStorageChannel;
import appeng.api.storage.data.IAEStack;
import appeng.api.storage.data.IItemList;

public class MemoryInventory<T extends IAEStack<T>> implements ICellInventoryHandler<T> {
	protected final IStorageChannel<T> channel;
	protected final IItemList<T> list;

	public MemoryInventory(final IStorageChannel<T> channel) {
		this.channel = channel;
		this.list = channel.createList();
	}

	protected void onChange() {
	}

	@Override
	public T injectItems(final T input, final Actionable type, final IActionSource src) {
		if (input != null && type == Actionable.MODULATE && input.getStackSize() > 0) {
			this.list.add(input);
			this.onChange();
		}
		return null;
	}

	@Override
	public T extractItems(final T request, final Actionable mode, final IActionSource src) {
		final T have = request == null ? null : this.list.findPrecise(request);
		final long n = have == null ? 0 : Math.min(have.getStackSize(), request.getStackSize());
		if (n <= 0) return null;
		if (mode == Actionable.MODULATE) {
			this.list.add(have.copy().setStackSize(-n));
			this.onChange();
		}
		return have.copy().setStackSize(n);
	}

	@Override
	public IItemList<T> getAvailableItems(final IItemList<T> out) {
		for (final T s : this.list) out.add(s);
		return out;
	}

	@Override
	public IStorageChannel<T> getChannel() {
		return this.channel;
	}

	@Override
	public boolean canAccept(final T input) {
		return true;
	}
}
