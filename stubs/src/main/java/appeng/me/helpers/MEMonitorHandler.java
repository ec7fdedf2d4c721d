// Stand-in for AE2: a monitor over an inventory handler; tells its listeners each change (+ inserted, - extracted).
package appeng.me.helpers;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.storage.IMEInventoryHandler;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.IMEMonitorHandlerReceiver;
import appeng.api.storage.IStorageChannel;
import appeng.api.storage.data.IAEStack;
import appeng.api.storage.data.IItemList;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MEMonitorHandler<T extends IAEStack<T>> implements IMEMonitor<T> {
	private final IMEInventoryHandler<T> handler;
	private final Map<IMEMonitorHandlerReceiver<T>, Object> listeners = new LinkedHashMap<>();

	public MEMonitorHandler(final IMEInventoryHandler<T> handler) {
		this.handler = handler;
	}

	@Override
	public T injectItems(final T input, final Actionable type, final IActionSource src) {
		final T left = this.handler.injectItems(input, type, src);
		final long added = input.getStackSize() - (left == null ? 0 : left.getStackSize());
		if (type == Actionable.MODULATE && added > 0) this.postChange(input.copy().setStackSize(added), src);
		return left;
	}

	@Override
	public T extractItems(final T request, final Actionable mode, final IActionSource src) {
		final T got = this.handler.extractItems(request, mode, src);
		if (mode == Actionable.MODULATE && got != null && got.getStackSize() > 0) this.postChange(got.copy().setStackSize(-got.getStackSize()), src);
		return got;
	}

	@Override
	public boolean canAccept(final T input) {
		return this.handler.canAccept(input);
	}

	@Override
	public IItemList<T> getAvailableItems(final IItemList<T> out) {
		return this.handler.getAvailableItems(out);
	}

	@Override
	public IStorageChannel<T> getChannel() {
		return this.handler.getChannel();
	}

	@Override
	public IItemList<T> getStorageList() {
		return this.getAvailableItems(this.getChannel().createList());
	}

	@Override
	public void addListener(final IMEMonitorHandlerReceiver<T> l, final Object verificationToken) {
		this.listeners.put(l, verificationToken);
	}

	@Override
	public void removeListener(final IMEMonitorHandlerReceiver<T> l) {
		this.listeners.remove(l);
	}

	private void postChange(final T change, final IActionSource src) {
		for (final Map.Entry<IMEMonitorHandlerReceiver<T>, Object> e : new LinkedHashMap<>(this.listeners).entrySet()) {
			if (e.getKey().isValid(e.getValue())) e.getKey().postChange(this, Collections.singletonList(change), src);
			else this.listeners.remove(e.getKey());
		}
	}

	public void mergeInto(final MEMonitorHandler<T> other) {
		for (final T s : this.getStorageList()) other.injectItems(s, Actionable.MODULATE, null);
		other.listeners.putAll(this.listeners);
		this.listeners.keySet().forEach(IMEMonitorHandlerReceiver::onListUpdate);
		this.listeners.clear();
	}
}
