// Stand-in for Minecraft 1.12.2: the six block faces.
package net.minecraft.util;

import net.minecraft.util.math.Vec3i;

public enum EnumFacing {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final Vec3i dir;

    EnumFacing(int x, int y, int z) { this.dir = new Vec3i(x, y, z); }

    public int getFrontOffsetX() { return this.dir.func_177958_n(); }
    public int getFrontOffsetY() { return this.dir.func_177956_o(); }
    public int getFrontOffsetZ() { return this.dir.func_177952_p(); }
    public EnumFacing func_176734_d() { return values()[this.ordinal() ^ 1]; }
}
