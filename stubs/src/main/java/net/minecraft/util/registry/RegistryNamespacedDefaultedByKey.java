// Stand-in for Minecraft 1.12.2: the block registry view that answers a default (air) for unknown ids.
package net.minecraft.util.registry;

import java.util.function.Function;
import java.util.function.Supplier;

public class RegistryNamespacedDefaultedByKey<K, V> {
    private final Function<K, V> lookup;
    private final Supplier<V> defaultValue;

    public RegistryNamespacedDefaultedByKey(Function<K, V> lookup, Supplier<V> defaultValue) { this.lookup = lookup; this.defaultValue = defaultValue; }

    public V func_82594_a(K key) { V v = this.lookup.apply(key); return v == null ? this.defaultValue.get() : v; }
}
