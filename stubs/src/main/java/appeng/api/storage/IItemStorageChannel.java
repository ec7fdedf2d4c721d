// Stand-in for AE2: the built-in item channel.
package appeng.api.storage;

import appeng.api.storage.data.IAEItemStack;

public interface IItemStorageChannel extends IStorageChannel<IAEItemStack> {
}
