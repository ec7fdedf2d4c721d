// Stand-in for AE2: the item storage channel.
package appeng.util.item;

import appeng.api.storage.IItemStorageChannel;
import appeng.api.storage.data.IAEItemStack;
import appeng.api.storage.data.IItemList;

import net.minecraft.nbt.NBTTagCompound;

public final class ItemStorageChannel implements IItemStorageChannel {
	@Override
	public IItemList<IAEItemStack> createList() {
		return new AEStackList<>();
	}

	@Override
	public IAEItemStack createFromNBT(final NBTTagCompound tag) {
		return AEItemStack.fromNBT(tag);
	}
}
