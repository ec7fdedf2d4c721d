// Stand-in for Minecraft 1.12.2: a block's tile entity.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fml.common.registry.GameRegistry;

public abstract class TileEntity {
    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.ORIGIN;

    public World func_145831_w() { return this.field_145850_b; }
    public void func_145834_a(World world) { this.field_145850_b = world; }
    public BlockPos func_174877_v() { return this.field_174879_c; }
    public void func_174878_a(BlockPos pos) { this.field_174879_c = pos; }
    /**
     * Empty here, while Minecraft marks the chunk as changed and updates comparators.
     */
    public void func_70296_d() {}
    public void onLoad() {}
    /**
     * Empty here, while Minecraft flags the tile entity as invalid.
     */
    public void func_145843_s() {}

    public void func_145839_a(NBTTagCompound nbt) {
        this.field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
    }
    /**
     * An unregistered class just gets no id here, while Minecraft throws.
     */
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        for (java.util.Map.Entry<ResourceLocation, Class<? extends TileEntity>> e : GameRegistry.TILE_ENTITIES.entrySet()) {
            if (e.getValue() == this.getClass()) nbt.func_74778_a("id", e.getKey().toString());
        }
        nbt.func_74768_a("x", this.field_174879_c.func_177958_n());
        nbt.func_74768_a("y", this.field_174879_c.func_177956_o());
        nbt.func_74768_a("z", this.field_174879_c.func_177952_p());
        return nbt;
    }
    public NBTTagCompound func_189517_E_() { return this.func_189515_b(new NBTTagCompound()); }
    public SPacketUpdateTileEntity func_189518_D_() { return null; }
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {}

    public boolean hasCapability(Capability<?> capability, EnumFacing facing) { return false; }
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) { return null; }
}
