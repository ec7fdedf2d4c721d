package garlebex.tile;

import appeng.api.networking.IGridHost;
import appeng.api.networking.IGridNode;
import appeng.api.util.AECableType;
import appeng.api.util.AEPartLocation;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

/**
 * Proxy TileEntity for one block of a multi-block structure.
 * <p>
 * Stores the master position and, for proxies on the master's layer,
 * forwards AE2 grid node queries to the master.
 */
public class TileMultiblockProxy extends TileEntity implements IGridHost {

    /**
     * Position of the master block for this proxy, stored in the
     * TileEntity NBT.
     */
    @Nullable
    private BlockPos masterPos;

    /**
     * Set the master position and send a block update to clients.
     *
     * @param masterPos Position of the master block.
     */
    public void setMasterPos(final BlockPos masterPos) {
        this.masterPos = masterPos;
        this.func_70296_d();
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            final IBlockState st =
                    this.field_145850_b.func_180495_p(this.field_174879_c);
            this.field_145850_b.func_184138_a(this.field_174879_c, st, st, 3);
        }
    }

    @Nullable
    public BlockPos getMasterPos() {
        return this.masterPos;
    }

    /**
     * Get the master TileEntity.
     * @return The master TE, or {@code null} if not assembled or world
     * not yet attached.
     */
    @Nullable
    public TileEntity getMaster() {
        if (this.masterPos == null || this.field_145850_b == null) return null;
        return this.field_145850_b.func_175625_s(this.masterPos);
    }

    @Override
    public void func_145839_a(final NBTTagCompound tag) {
        super.func_145839_a(tag);
        this.masterPos = tag.func_74764_b("masterX")
                ? new BlockPos(
                tag.func_74762_e("masterX"),
                tag.func_74762_e("masterY"),
                tag.func_74762_e("masterZ")
        )
                : null;
    }

    @Override
    public NBTTagCompound func_189515_b(final NBTTagCompound tag) {
        super.func_189515_b(tag);
        if (this.masterPos != null) {
            tag.func_74768_a("masterX", this.masterPos.func_177958_n());
            tag.func_74768_a("masterY", this.masterPos.func_177956_o());
            tag.func_74768_a("masterZ", this.masterPos.func_177952_p());
        }
        return tag;
    }

    public NBTTagCompound func_189517_E_() {
        return this.func_189515_b(new NBTTagCompound());
    }

    @Nullable
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(this.field_174879_c, 0, this.func_189517_E_());
    }

    public void onDataPacket(final NetworkManager net, final SPacketUpdateTileEntity pkt) {
        this.func_145839_a(pkt.func_148857_g());
    }

    @Nullable
    @Override
    public IGridNode getGridNode(final AEPartLocation dir) {
        // Only proxies on the master's layer bridge to the master's node.
        if (this.masterPos == null || this.field_145850_b == null
                || this.field_174879_c.func_177956_o() != this.masterPos.func_177956_o()) return null;

        // The top face is never exposed.
        if (dir == AEPartLocation.UP) return null;

        // The face touching the master itself is not exposed.
        if (this.field_174879_c.func_177982_a(dir.xOffset, dir.yOffset, dir.zOffset).equals(this.masterPos)) {
            return null;
        }

        // Delegate to the master.
        final TileEntity master = this.field_145850_b.func_175625_s(this.masterPos);
        if (master instanceof IGridHost) {
            return ((IGridHost) master).getGridNode(dir);
        }
        return null;
    }

    @Nonnull
    public AECableType getCableConnectionType(final AEPartLocation dir) {
        return AECableType.SMART;
    }

    public void securityBreak() {
        // Break the master block (with drops).
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            if (this.masterPos != null) {
                this.field_145850_b.func_175655_b(this.masterPos, true);
            }
        }
    }
}
