/*
 * Gives AE2 network machine tiles one grid proxy, shared through getProxy with the grid code.
 * onLoad does not create the node itself: it queues onReady with AE2's TickHandler, and onReady
 * creates the node through the proxy. Grid-node lookups for any side, and for actions, return that
 * one proxy node. Cables connect as SMART, and NBT reads and writes pass through the proxy after
 * the parent's own handling.
 */
package garlebex.tile;

import appeng.api.networking.IGridNode;
import appeng.api.networking.security.IActionHost;
import appeng.api.util.AECableType;
import appeng.api.util.AEPartLocation;
import appeng.hooks.TickHandler;
import appeng.me.helpers.AENetworkProxy;
import appeng.me.helpers.IGridProxyable;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Base tile entity for AE2 network machines: holds the grid proxy, whose node
 * is created once the tile is loaded.
 *
 */
public abstract class TileNetwork
        extends TileBase
        implements IGridProxyable, IActionHost {

    /**
     * Built with this tile as its owner; every grid call in the class goes through this one
     * instance.
     */
    private final AENetworkProxy proxy = new AENetworkProxy(this);

    @Override
    public AENetworkProxy getProxy() {
        return this.proxy;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Deferred through TickHandler, so the proxy's node is created on a later tick, not during
        // loading.
        TickHandler.addInit(this.field_145850_b, this::onReady);
    }

    /**
     * Called once the tile is loaded in its world: creates the grid node.
     */
    public void onReady() {
        this.proxy.onReady();
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        // Runs after the parent's handling, so the tile is detached first and the proxy last.
        this.proxy.invalidate();
    }

    @Override
    public IGridNode getGridNode(AEPartLocation dir) {
        return this.proxy.getNode();
    }

    @Override
    public IGridNode getActionableNode() {
        return this.proxy.getNode();
    }

    @Override
    public AECableType getCableConnectionType(AEPartLocation dir) {
        return AECableType.SMART;
    }

    @Override
    public void securityBreak() {
        this.field_145850_b.func_175655_b(this.field_174879_c, true);
    }

    @Override
    public void func_145839_a(NBTTagCompound data) {
        super.func_145839_a(data);
        // The parent reads the tag first; the proxy then reads its own entries from the same tag.
        this.proxy.readFromNBT(data);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound data) {
        super.func_189515_b(data);
        // The proxy adds its entries to the tag the parent filled, and that same tag is returned.
        this.proxy.writeToNBT(data);
        return data;
    }
}
