// Stand-in for Forge 1.12.2: tile entity registration.
package net.minecraftforge.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public final class GameRegistry {
    public static final Map<ResourceLocation, Class<? extends TileEntity>> TILE_ENTITIES = new HashMap<>();

    private GameRegistry() {}

    public static void registerTileEntity(Class<? extends TileEntity> type, ResourceLocation key) {
        if (TILE_ENTITIES.putIfAbsent(key, type) != null) throw new IllegalArgumentException("Duplicate tile entity id " + key);
    }
}
