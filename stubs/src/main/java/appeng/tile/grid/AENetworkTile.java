// Stand-in for AE2: a tile with a grid node (through its AENetworkProxy) exposed on every side.
package appeng.tile.grid;

import appeng.api.networking.IGridNode;
import appeng.api.networking.security.IActionHost;
import appeng.api.util.AECableType;
import appeng.api.util.AEPartLocation;
import appeng.me.helpers.AENetworkProxy;
import appeng.me.helpers.IGridProxyable;
import appeng.tile.AEBaseTile;

import net.minecraft.nbt.NBTTagCompound;

public class AENetworkTile extends AEBaseTile implements IGridProxyable, IActionHost {
	private final AENetworkProxy proxy = new AENetworkProxy(this);

	@Override
	public AENetworkProxy getProxy() {
		return this.proxy;
	}

	@Override
	public IGridNode getGridNode(final AEPartLocation dir) {
		return this.proxy.getNode();
	}

	@Override
	public IGridNode getActionableNode() {
		return this.proxy.getNode();
	}

	@Override
	public AECableType getCableConnectionType(final AEPartLocation dir) {
		return AECableType.SMART;
	}

	@Override
	public void securityBreak() {
		this.field_145850_b.func_175655_b(this.field_174879_c, true);
	}

	@Override
	public void onReady() {
		super.onReady();
		this.proxy.onReady();
	}

	@Override
	public void func_145843_s() {
		super.func_145843_s();
		this.proxy.invalidate();
	}

	@Override
	public void func_145839_a(final NBTTagCompound data) {
		super.func_145839_a(data);
		this.proxy.readFromNBT(data);
	}

	@Override
	public NBTTagCompound func_189515_b(final NBTTagCompound data) {
		super.func_189515_b(data);
		this.proxy.writeToNBT(data);
		return data;
	}
}
