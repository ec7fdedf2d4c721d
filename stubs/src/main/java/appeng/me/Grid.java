// Stand-in for AE2: a grid of linked nodes with an in-memory storage monitor per channel and a crafting cache; merges and splits.
package appeng.me;

import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNode;
import appeng.api.networking.crafting.ICraftingGrid;
import appeng.api.networking.storage.IStorageGrid;
import appeng.api.networking.ticking.IGridTickable;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.IStorageChannel;
import appeng.api.storage.data.IAEStack;
import appeng.me.cache.CraftingGridCache;
import appeng.me.helpers.MEMonitorHandler;
import appeng.me.storage.MemoryInventory;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.World;

public class Grid implements IGrid, IStorageGrid {
	private static final Set<Grid> ALL = Collections.newSetFromMap(new WeakHashMap<>());
	final Set<GridNode> nodes = new LinkedHashSet<>();
	private final Map<IStorageChannel<?>, MEMonitorHandler<?>> monitors = new HashMap<>();
	private final CraftingGridCache crafting = new CraftingGridCache(this);

	Grid() {
		ALL.add(this);
	}

	void add(final GridNode n) {
		this.nodes.add(n);
		n.grid = this;
		this.crafting.refresh();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	void merge(final Grid o) {
		if (o == this) return;
		final Grid keep = this.nodes.size() >= o.nodes.size() ? this : o, gone = keep == this ? o : this;
		for (final GridNode n : gone.nodes) keep.add(n);
		gone.nodes.clear();
		ALL.remove(gone);
		for (final Map.Entry<IStorageChannel<?>, MEMonitorHandler<?>> e : gone.monitors.entrySet()) {
			((MEMonitorHandler) e.getValue()).mergeInto((MEMonitorHandler) keep.getInventory((IStorageChannel) e.getKey()));
		}
	}

	void rebuild() {
		final List<GridNode> rest = new ArrayList<>(this.nodes);
		final Set<GridNode> done = new LinkedHashSet<>();
		this.nodes.clear();
		Grid g = this;
		for (final GridNode s : rest) {
			if (!done.add(s)) continue;
			final Deque<GridNode> todo = new ArrayDeque<>(Collections.singleton(s));
			while (!todo.isEmpty()) {
				final GridNode n = todo.poll();
				g.add(n);
				for (final GridNode l : n.links) if (done.add(l)) todo.add(l);
			}
			g = new Grid();
		}
		ALL.remove(g);
	}

	public static void tick(final World w) {
		for (final Grid g : new ArrayList<>(ALL)) {
			for (final GridNode n : new ArrayList<>(g.nodes)) {
				// Each tickable machine is called on every world tick with 1 elapsed tick, and its
				// returned modulation is ignored; AE2 schedules ticks by the TickingRequest rates.
				if (n.grid == g && g.nodes.contains(n) && n.world() == w && n.getMachine() instanceof IGridTickable) {
					((IGridTickable) n.getMachine()).tickingRequest(n, 1);
				}
			}
		}
	}

	@Override
	public <C> C getCache(final Class<C> iface) {
		// Caches other than ICraftingGrid resolve to the grid itself, so asking for one that Grid
		// does not implement, such as AE2's energy grid, throws ClassCastException.
		return iface.cast(iface == ICraftingGrid.class ? this.crafting : this);
	}

	@Override
	public Iterable<IGridNode> getNodes() {
		return new ArrayList<>(this.nodes);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends IAEStack<T>> IMEMonitor<T> getInventory(final IStorageChannel<T> channel) {
		return (IMEMonitor<T>) this.monitors.computeIfAbsent(channel, c -> new MEMonitorHandler<>(new MemoryInventory<>(channel)));
	}
}
