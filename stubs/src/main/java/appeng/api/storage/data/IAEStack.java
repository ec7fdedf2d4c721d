// Stand-in for AE2: a typed amount of something stored on a grid; equals/hashCode compare the type only.
package appeng.api.storage.data;

import net.minecraft.nbt.NBTTagCompound;

public interface IAEStack<T extends IAEStack<T>> {
	long getStackSize();

	T setStackSize(long size);

	T copy();

	void writeToNBT(NBTTagCompound tag);
}
