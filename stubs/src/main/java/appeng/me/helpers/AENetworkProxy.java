// Stand-in for AE2: holds a TileEntity host's grid node (made on onReady, destroyed on invalidate) and its owner.
package appeng.me.helpers;

import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNode;
import appeng.api.networking.crafting.ICraftingGrid;
import appeng.api.networking.storage.IStorageGrid;
import appeng.me.GridAccessException;
import appeng.me.GridNode;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class AENetworkProxy {
	private final IGridProxyable host;
	private GridNode node;
	private UUID owner;

	public AENetworkProxy(final IGridProxyable host) {
		this.host = host;
	}

	public void onReady() {
		if (this.node != null) return;
		this.node = new GridNode(this.host);
		this.node.setPlayerID(this.owner);
		this.node.updateState();
	}

	public void invalidate() {
		if (this.node != null) this.node.destroy();
		this.node = null;
	}

	public IGridNode getNode() {
		return this.node;
	}

	public void setOwner(final EntityPlayer player) {
		// Keeps the player's UUID, whereas AE2 maps the player to an int id through its player
		// data.
		this.owner = player.func_110124_au();
		if (this.node != null) this.node.setPlayerID(this.owner);
	}

	public IGrid getGrid() throws GridAccessException {
		if (this.node == null) throw new GridAccessException();
		return this.node.getGrid();
	}

	public IStorageGrid getStorage() throws GridAccessException {
		return this.getGrid().getCache(IStorageGrid.class);
	}

	public ICraftingGrid getCrafting() throws GridAccessException {
		return this.getGrid().getCache(ICraftingGrid.class);
	}

	public void readFromNBT(final NBTTagCompound tag) {
		final String s = tag.func_74779_i("owner");
		this.owner = s.isEmpty() ? null : UUID.fromString(s);
	}

	public void writeToNBT(final NBTTagCompound tag) {
		final UUID id = this.node != null ? this.node.getPlayerID() : this.owner;
		if (id != null) tag.func_74778_a("owner", id.toString());
	}
}
