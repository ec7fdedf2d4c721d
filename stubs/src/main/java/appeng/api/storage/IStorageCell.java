// Stand-in for AE2: an item that is a storage cell of one channel (contents kept in the stack's NBT).
package appeng.api.storage;

import appeng.api.storage.data.IAEStack;

public interface IStorageCell<T extends IAEStack<T>> {
	IStorageChannel<T> getChannel();
}
