// Stand-in for AE2: a list of stacks merged by type; an entry whose size drops to zero or below leaves the list.
package appeng.util.item;

import appeng.api.storage.data.IAEStack;
import appeng.api.storage.data.IItemList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AEStackList<T extends IAEStack<T>> implements IItemList<T> {
	private final List<T> stacks = new ArrayList<>();

	@Override
	public void add(final T s) {
		final T e = this.findPrecise(s);
		if (e == null) {
			if (s.getStackSize() > 0) this.stacks.add(s.copy());
		} else if (e.setStackSize(e.getStackSize() + s.getStackSize()).getStackSize() <= 0) {
			this.stacks.remove(e);
		}
	}

	@Override
	public T findPrecise(final T s) {
		for (final T e : this.stacks) {
			if (e.equals(s)) return e;
		}
		return null;
	}

	@Override
	public int size() {
		return this.stacks.size();
	}

	@Override
	public boolean isEmpty() {
		return this.stacks.isEmpty();
	}

	@Override
	public Iterator<T> iterator() {
		return this.stacks.iterator();
	}
}
