// Stand-in for AE2: a list of stacks of one channel, merged by type.
package appeng.api.storage.data;

public interface IItemList<T extends IAEStack<T>> extends Iterable<T> {
	void add(T stack);

	T findPrecise(T stack);

	int size();

	boolean isEmpty();
}
