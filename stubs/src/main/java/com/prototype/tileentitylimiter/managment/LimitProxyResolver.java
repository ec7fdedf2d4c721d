// Stand-in for TileEntityLimiter: maps a tile that belongs to a larger structure to the position its limits count at.
package com.prototype.tileentitylimiter.managment;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface LimitProxyResolver {
    BlockPos resolveCore(World world, BlockPos pos, TileEntity tile);
}
