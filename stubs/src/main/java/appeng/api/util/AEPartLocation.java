// Stand-in for AE2: a side of a grid host (the six faces plus INTERNAL) with its offsets.
package appeng.api.util;

import net.minecraft.util.EnumFacing;

public enum AEPartLocation {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0), INTERNAL(0, 0, 0);

	public final int xOffset, yOffset, zOffset;

	AEPartLocation(final int x, final int y, final int z) {
		this.xOffset = x;
		this.yOffset = y;
		this.zOffset = z;
	}

	public static AEPartLocation fromFacing(final EnumFacing f) {
		return f == null ? INTERNAL : valueOf(f.name());
	}
}
