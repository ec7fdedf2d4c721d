// Stand-in for Minecraft 1.12.2: what a ray hit.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY }

    public Type field_72313_a;
    public EnumFacing field_178784_b;
    public Vec3d field_72307_f;
    private final BlockPos blockPos;

    public RayTraceResult(Vec3d hit, EnumFacing side, BlockPos pos) { this.field_72313_a = Type.BLOCK; this.field_72307_f = hit; this.field_178784_b = side; this.blockPos = pos; }
    public RayTraceResult(Vec3d hit, EnumFacing side) { this(hit, side, BlockPos.ORIGIN); }

    public BlockPos func_178782_a() { return this.blockPos; }
}
