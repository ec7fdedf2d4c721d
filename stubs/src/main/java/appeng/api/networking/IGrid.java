// Stand-in for AE2: a network of connected nodes and its caches (IStorageGrid, ICraftingGrid).
package appeng.api.networking;

public interface IGrid {
	<C> C getCache(Class<C> iface);

	Iterable<IGridNode> getNodes();
}
