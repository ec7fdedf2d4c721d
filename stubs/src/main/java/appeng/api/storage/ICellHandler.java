// Stand-in for AE2: turns cell stacks into inventories.
package appeng.api.storage;

import appeng.api.storage.data.IAEStack;

import net.minecraft.item.ItemStack;

public interface ICellHandler {
	<T extends IAEStack<T>> ICellInventoryHandler<T> getCellInventory(ItemStack is, ISaveProvider host, IStorageChannel<T> channel);
}
