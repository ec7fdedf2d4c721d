// Stand-in for AE2: an inventory that can say what it accepts.
package appeng.api.storage;

import appeng.api.storage.data.IAEStack;

public interface IMEInventoryHandler<T extends IAEStack<T>> extends IMEInventory<T> {
	boolean canAccept(T input);
}
