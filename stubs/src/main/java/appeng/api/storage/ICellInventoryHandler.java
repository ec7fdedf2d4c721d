// Stand-in for AE2: the inventory handler of a storage cell.
package appeng.api.storage;

import appeng.api.storage.data.IAEStack;

public interface ICellInventoryHandler<T extends IAEStack<T>> extends IMEInventoryHandler<T> {
}
