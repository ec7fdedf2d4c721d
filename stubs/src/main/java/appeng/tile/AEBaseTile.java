// Stand-in for AE2: base tile; onReady on the next world tick after onLoad, stream-based update packet, drops.
package appeng.tile;

import appeng.core.features.BlockStackSrc;
import appeng.hooks.TickHandler;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class AEBaseTile extends TileEntity {
	/**
	 * Does nothing here; AE2 records which item stack stands for the tile class.
	 */
	public static void registerTileItem(final Class<? extends TileEntity> c, final BlockStackSrc wat) {
	}

	@Override
	public void onLoad() {
		TickHandler.addInit(this.field_145850_b, this::onReady);
	}

	public void onReady() {
	}

	public void markForUpdate() {
		if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
			final IBlockState s = this.field_145850_b.func_180495_p(this.field_174879_c);
			this.field_145850_b.func_184138_a(this.field_174879_c, s, s, 3);
		}
	}

	public void getDrops(final World w, final BlockPos pos, final List<ItemStack> drops) {
	}

	protected void writeToStream(final ByteBuf data) throws IOException {
	}

	protected boolean readFromStream(final ByteBuf data) throws IOException {
		return false;
	}

	@Override
	public SPacketUpdateTileEntity func_189518_D_() {
		final ByteBuf buf = Unpooled.buffer();
		try {
			this.writeToStream(buf);
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
		final byte[] bytes = new byte[buf.readableBytes()];
		buf.readBytes(bytes);
		final NBTTagCompound tag = new NBTTagCompound();
		tag.setByteArray("X", bytes);
		return new SPacketUpdateTileEntity(this.field_174879_c, 64, tag);
	}

	@Override
	public void onDataPacket(final NetworkManager net, final SPacketUpdateTileEntity pkt) {
		try {
			this.readFromStream(Unpooled.wrappedBuffer(pkt.func_148857_g().getByteArray("X")));
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
