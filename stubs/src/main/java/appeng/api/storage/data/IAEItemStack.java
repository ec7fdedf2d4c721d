// Stand-in for AE2: an item amount on the item channel.
package appeng.api.storage.data;

import net.minecraft.item.ItemStack;

public interface IAEItemStack extends IAEStack<IAEItemStack> {
	ItemStack createItemStack();
}
