// Stand-in for Thaumcraft 6: an ordered aspect -> amount list, saved to NBT under a key.
package thaumcraft.api.aspects;

import java.util.Arrays;
import java.util.LinkedHashMap;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class AspectList {
	private final LinkedHashMap<Aspect, Integer> aspects = new LinkedHashMap<>();

	public AspectList add(Aspect a, int amount) {
		aspects.merge(a, amount, Integer::sum);
		return this;
	}

	public AspectList remove(Aspect a, int amount) {
		int left = getAmount(a) - amount;
		if (left <= 0) aspects.remove(a);
		else aspects.put(a, left);
		return this;
	}

	public int getAmount(Aspect a) { return aspects.getOrDefault(a, 0); }
	public Aspect[] getAspects() { return aspects.keySet().toArray(new Aspect[0]); }
	public int size() { return aspects.size(); }

	public Aspect[] getAspectsSortedByAmount() {
		Aspect[] r = getAspects();
		Arrays.sort(r, (x, y) -> getAmount(y) - getAmount(x));
		return r;
	}

	public int visSize() {
		int sum = 0;
		for (int v : aspects.values()) sum += v;
		return sum;
	}

	public AspectList copy() {
		AspectList l = new AspectList();
		l.aspects.putAll(aspects);
		return l;
	}

	public void readFromNBT(NBTTagCompound tag, String key) {
		aspects.clear();
		NBTTagList list = tag.getTagList(key, 10);
		for (int i = 0; i < list.tagCount(); i++) {
			NBTTagCompound c = list.getCompoundTagAt(i);
			Aspect a = Aspect.getAspect(c.func_74779_i("key"));
			if (a != null) add(a, c.func_74762_e("amount"));
		}
	}

	public void writeToNBT(NBTTagCompound tag, String key) {
		NBTTagList list = new NBTTagList();
		aspects.forEach((a, n) -> {
			NBTTagCompound c = new NBTTagCompound();
			c.func_74778_a("key", a.getTag());
			c.func_74768_a("amount", n);
			list.appendTag(c);
		});
		tag.func_74782_a(key, list);
	}
}
