// Stand-in for AE2: checks that no entity stands in a multiblock's cells (the centre and the offsets around it).
package appeng.util;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class MultiblockPlacementHelper {
	public static boolean isVolumeClearOfEntities(final World w, final BlockPos center, final BlockPos[] offsets) {
		if (!w.getEntitiesWithinAABB(Entity.class, new AxisAlignedBB(center)).isEmpty()) return false;
		for (final BlockPos off : offsets) {
			if (!w.getEntitiesWithinAABB(Entity.class, new AxisAlignedBB(center.func_177971_a(off))).isEmpty()) return false;
		}
		return true;
	}
}
