// Stand-in for AE2: a grid's storage, one monitor per storage channel.
package appeng.api.networking.storage;

import appeng.api.storage.IMEMonitor;
import appeng.api.storage.IStorageChannel;
import appeng.api.storage.data.IAEStack;

public interface IStorageGrid {
	<T extends IAEStack<T>> IMEMonitor<T> getInventory(IStorageChannel<T> channel);
}
