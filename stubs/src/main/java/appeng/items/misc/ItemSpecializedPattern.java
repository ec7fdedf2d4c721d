// Stand-in for AE2: the encoded specialized pattern (NBT: provider, target, hint, in, out).
package appeng.items.misc;

import appeng.api.storage.data.IAEItemStack;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class ItemSpecializedPattern extends Item {
	public static ItemSpecializedPattern INSTANCE;

	public ItemSpecializedPattern() {
		INSTANCE = this;
		this.setRegistryName("appliedenergistics2:specialized_pattern");
		this.func_77655_b("appliedenergistics2.specialized_pattern");
	}

	public static boolean isFor(final ItemStack is, final String provider, final String target) {
		final NBTTagCompound tag = is.func_77978_p();
		return is.func_77973_b() instanceof ItemSpecializedPattern && tag != null && provider.equals(tag.func_74779_i("provider"))
				&& target.equals(tag.func_74779_i("target"));
	}

	public static ItemStack encode(final String provider, final String target, final String hint, final IAEItemStack[] inputs,
			final IAEItemStack[] outputs) {
		final NBTTagCompound tag = new NBTTagCompound();
		tag.func_74778_a("provider", provider);
		tag.func_74778_a("target", target);
		if (hint != null) tag.func_74778_a("hint", hint);
		tag.func_74782_a("in", list(inputs));
		tag.func_74782_a("out", list(outputs));
		final ItemStack is = new ItemStack(INSTANCE);
		is.setTagCompound(tag);
		return is;
	}

	private static NBTTagList list(final IAEItemStack[] stacks) {
		final NBTTagList l = new NBTTagList();
		for (final IAEItemStack s : stacks) {
			final NBTTagCompound t = new NBTTagCompound();
			if (s != null) s.writeToNBT(t);
			l.appendTag(t);
		}
		return l;
	}
}
