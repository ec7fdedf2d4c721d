// Stand-in for AE2: a node; links to the nodes that the six neighbouring hosts expose towards it (either side seeing the other).
package appeng.me;

import appeng.api.networking.IGrid;
import appeng.api.networking.IGridHost;
import appeng.api.networking.IGridNode;
import appeng.api.networking.ticking.IGridTickable;
import appeng.api.util.AEPartLocation;
import appeng.me.helpers.IGridProxyable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

public class GridNode implements IGridNode {
	private final IGridProxyable host;
	final Set<GridNode> links = new LinkedHashSet<>();
	Grid grid;
	private UUID player;
	private boolean destroyed;

	public GridNode(final IGridProxyable host) {
		this.host = host;
		new Grid().add(this);
		// The returned TickingRequest is discarded; AE2 uses it to schedule the node's ticks.
		if (host instanceof IGridTickable) ((IGridTickable) host).getTickingRequest(this);
	}

	World world() {
		return ((TileEntity) this.host).func_145831_w();
	}

	/**
	 * Facing nodes link with no channel accounting, unlike AE2, where a cable carries a limited
	 * number of channels.
	 */
	private Set<GridNode> seen() {
		final Set<GridNode> out = new LinkedHashSet<>();
		final TileEntity te = (TileEntity) this.host;
		for (final EnumFacing f : EnumFacing.values()) {
			if (this.destroyed || te.func_145831_w() == null || this.host.getGridNode(AEPartLocation.fromFacing(f)) != this) continue;
			final TileEntity n = te.func_145831_w().func_175625_s(te.func_174877_v().func_177972_a(f));
			final IGridNode o = n instanceof IGridHost ? ((IGridHost) n).getGridNode(AEPartLocation.fromFacing(f.func_176734_d())) : null;
			if (o instanceof GridNode && o != this && !((GridNode) o).destroyed) out.add((GridNode) o);
		}
		return out;
	}

	@Override
	public void updateState() {
		final Set<GridNode> now = this.seen();
		boolean lost = false;
		for (final GridNode o : new ArrayList<>(this.links)) {
			if (!now.contains(o) && !o.seen().contains(this)) {
				this.links.remove(o);
				o.links.remove(this);
				lost = true;
			}
		}
		if (lost) this.grid.rebuild();
		for (final GridNode o : now) {
			if (this.links.add(o)) {
				o.links.add(this);
				this.grid.merge(o.grid);
			}
		}
	}

	@Override
	public void destroy() {
		if (this.destroyed) return;
		this.destroyed = true;
		for (final GridNode o : this.links) o.links.remove(this);
		this.links.clear();
		this.grid.nodes.remove(this);
		this.grid.rebuild();
	}

	@Override
	public IGrid getGrid() {
		return this.grid;
	}

	@Override
	public void setPlayerID(final UUID id) {
		this.player = id;
	}

	@Override
	public UUID getPlayerID() {
		return this.player;
	}

	@Override
	public IGridProxyable getMachine() {
		return this.host;
	}
}
