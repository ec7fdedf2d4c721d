// Stand-in for Forge 1.12.2: lets mods attach capabilities to a new object (entities here).
package net.minecraftforge.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.common.eventhandler.GenericEvent;

/**
 * A repeated key here replaces the earlier provider, unlike Forge, which throws.
 */
public class AttachCapabilitiesEvent<T> extends GenericEvent<T> {
    private final T obj;
    private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();

    public AttachCapabilitiesEvent(Class<T> type, T obj) { super(type); this.obj = obj; }

    public T getObject() { return this.obj; }
    public void addCapability(ResourceLocation key, ICapabilityProvider cap) { this.caps.put(key, cap); }
    public Map<ResourceLocation, ICapabilityProvider> getCapabilities() { return this.caps; }
}
