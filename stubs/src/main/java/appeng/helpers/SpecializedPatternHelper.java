// Stand-in for AE2: the pattern details decoded from an encoded specialized pattern.
package appeng.helpers;

import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.storage.data.IAEItemStack;
import appeng.util.item.AEItemStack;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class SpecializedPatternHelper implements ICraftingPatternDetails {
	private final ItemStack pattern;
	private final String provider, target, hint;
	private final IAEItemStack[] inputs, outputs;

	public SpecializedPatternHelper(final ItemStack is) {
		this.pattern = is.func_77946_l();
		final NBTTagCompound tag = is.func_77978_p() == null ? new NBTTagCompound() : is.func_77978_p();
		this.provider = tag.func_74779_i("provider");
		this.target = tag.func_74779_i("target");
		this.hint = tag.func_74779_i("hint");
		this.inputs = read(tag.getTagList("in", 10));
		this.outputs = read(tag.getTagList("out", 10));
	}

	private static IAEItemStack[] read(final NBTTagList l) {
		final IAEItemStack[] out = new IAEItemStack[l.tagCount()];
		for (int i = 0; i < out.length; i++) out[i] = AEItemStack.fromNBT(l.getCompoundTagAt(i));
		return out;
	}

	public String getProviderId() {
		return this.provider;
	}

	public String getTargetId() {
		return this.target;
	}

	public String getHint() {
		return this.hint;
	}

	@Override
	public ItemStack getPattern() {
		return this.pattern;
	}

	@Override
	public IAEItemStack[] getInputs() {
		return this.inputs;
	}

	@Override
	public IAEItemStack[] getOutputs() {
		return this.outputs;
	}
}
