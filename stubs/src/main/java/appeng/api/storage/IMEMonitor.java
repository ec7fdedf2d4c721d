// Stand-in for AE2: a watched inventory (a grid's storage of one channel, or a cell view).
package appeng.api.storage;

import appeng.api.storage.data.IAEStack;
import appeng.api.storage.data.IItemList;

public interface IMEMonitor<T extends IAEStack<T>> extends IMEInventoryHandler<T>, IBaseMonitor<T> {
	IItemList<T> getStorageList();
}
