// Stand-in for TileEntityLimiter: takes the mods' resolvers and asks them, in order, where a tile's limits count.
package com.prototype.tileentitylimiter.managment;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class LimitProxyRegistry {
    private static final List<LimitProxyResolver> RESOLVERS = new ArrayList<>();

    private LimitProxyRegistry() {}

    public static void register(LimitProxyResolver resolver) { RESOLVERS.add(resolver); }

    public static BlockPos resolve(World world, BlockPos pos, TileEntity tile) {
        for (LimitProxyResolver r : RESOLVERS) {
            BlockPos core = r.resolveCore(world, pos, tile);
            if (core != null) return core;
        }
        return null;
    }
}
