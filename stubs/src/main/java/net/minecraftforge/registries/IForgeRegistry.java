// Stand-in for Forge 1.12.2: a registry of entries by ResourceLocation.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/**
 * A class, unlike Forge's interface; any repeated name throws, while Forge allows overrides.
 */
public class IForgeRegistry<V extends IForgeRegistryEntry<V>> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Class<V> type;

    public IForgeRegistry(Class<V> type) { this.type = type; }

    public Class<V> getRegistrySuperType() { return this.type; }
    public void register(V value) {
        if (this.entries.containsKey(value.getRegistryName())) throw new IllegalArgumentException("Duplicate registry name " + value.getRegistryName());
        this.entries.put(value.getRegistryName(), value);
    }
    @SafeVarargs public final void registerAll(V... values) { for (V v : values) this.register(v); }
    public V getValue(ResourceLocation key) { return this.entries.get(key); }
    public boolean containsKey(ResourceLocation key) { return this.entries.containsKey(key); }
    public Collection<V> getValuesCollection() { return this.entries.values(); }
    public ResourceLocation getKey(V value) { return value.getRegistryName(); }
}
