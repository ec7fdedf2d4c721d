// Stand-in for Forge 1.12.2: a registry entry with its registry name.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);
    ResourceLocation getRegistryName();

    @SuppressWarnings("unchecked")
    abstract class Impl<T> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        public final T setRegistryName(String name) { return this.setRegistryName(new ResourceLocation(name.contains(":") ? name : Loader.activeModId() + ":" + name)); }
        /**
         * Setting a name twice is allowed here; Forge throws once one is set.
         */
        @Override public final T setRegistryName(ResourceLocation name) { this.registryName = name; return (T) this; }
        @Override public final ResourceLocation getRegistryName() { return this.registryName; }
    }
}
