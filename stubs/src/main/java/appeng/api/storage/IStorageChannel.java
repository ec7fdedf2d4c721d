// Stand-in for AE2: a kind of storable thing (items, or a mod's own) and its factories.
package appeng.api.storage;

import appeng.api.storage.data.IAEStack;
import appeng.api.storage.data.IItemList;

import net.minecraft.nbt.NBTTagCompound;

public interface IStorageChannel<T extends IAEStack<T>> {
	IItemList<T> createList();

	T createFromNBT(NBTTagCompound tag);
}
