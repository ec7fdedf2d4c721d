// Stand-in for Minecraft 1.12.2: an entity with position, look, box and attached capabilities.
package net.minecraft.entity;

import java.util.Map;
import java.util.UUID;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v, field_70142_S, field_70137_T, field_70136_U;
    public float field_70177_z, field_70125_A;
    protected float width = 0.6F, height = 1.8F;
    private final UUID uuid = UUID.randomUUID();
    private boolean sneaking;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    public Entity(World world) {
        this.field_70170_p = world;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = event.getCapabilities();
    }

    public void setPosition(double x, double y, double z) {
        // Also sets the last-tick position, which Minecraft's setPosition leaves unchanged.
        this.field_70142_S = this.field_70165_t = x;
        this.field_70137_T = this.field_70163_u = y;
        this.field_70136_U = this.field_70161_v = z;
    }
    public AxisAlignedBB getEntityBoundingBox() {
        return new AxisAlignedBB(this.field_70165_t - this.width / 2, this.field_70163_u, this.field_70161_v - this.width / 2, this.field_70165_t + this.width / 2, this.field_70163_u + this.height, this.field_70161_v + this.width / 2);
    }
    public float getEyeHeight() { return this.height * 0.85F; }
    public UUID func_110124_au() { return this.uuid; }
    public boolean func_70093_af() { return this.sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    /**
     * Both this and the look vector ignore partialTicks; Minecraft interpolates from the previous
     * tick unless it is 1.
     */
    public Vec3d func_174824_e(float partialTicks) { return new Vec3d(this.field_70165_t, this.field_70163_u + this.getEyeHeight(), this.field_70161_v); }
    public Vec3d func_70676_i(float partialTicks) {
        double yaw = -this.field_70177_z * 0.017453292F - Math.PI, pitch = -this.field_70125_A * 0.017453292F;
        return new Vec3d(Math.sin(yaw) * -Math.cos(pitch), Math.sin(pitch), Math.cos(yaw) * -Math.cos(pitch));
    }
    public double func_174831_c(BlockPos pos) {
        double x = this.field_70165_t - pos.func_177958_n() - 0.5, y = this.field_70163_u - pos.func_177956_o() - 0.5, z = this.field_70161_v - pos.func_177952_p() - 0.5;
        return x * x + y * y + z * z;
    }

    @Override public boolean hasCapability(Capability<?> cap, EnumFacing facing) { return this.getCapability(cap, facing) != null; }
    @Override public <T> T getCapability(Capability<T> cap, EnumFacing facing) {
        for (ICapabilityProvider p : this.capabilities.values()) {
            T t = p.getCapability(cap, facing);
            if (t != null) return t;
        }
        return null;
    }
}
