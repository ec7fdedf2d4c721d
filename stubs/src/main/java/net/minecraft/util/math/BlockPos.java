// Stand-in for Minecraft 1.12.2: a block position.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class BlockPos extends Vec3i {
    public static final BlockPos ORIGIN = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(double x, double y, double z) { super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    /**
     * Always a new object; Minecraft returns this itself when all offsets are zero.
     */
    public BlockPos func_177982_a(int x, int y, int z) { return new BlockPos(this.func_177958_n() + x, this.func_177956_o() + y, this.func_177952_p() + z); }
    public BlockPos func_177971_a(Vec3i v) { return this.func_177982_a(v.func_177958_n(), v.func_177956_o(), v.func_177952_p()); }
    public BlockPos func_177972_a(EnumFacing f) { return this.func_177982_a(f.getFrontOffsetX(), f.getFrontOffsetY(), f.getFrontOffsetZ()); }
    public BlockPos up() { return this.func_177982_a(0, 1, 0); }
}
