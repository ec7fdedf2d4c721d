// Stand-in for Forge 1.12.2: registers capabilities and fills the @CapabilityInject fields found on the mods' classes.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> registered = new HashMap<>();
    private final List<Field> injections = new ArrayList<>();

    /**
     * The factory is dropped and a repeat registration replaces the first, while Forge keeps the
     * factory and rejects repeats.
     */
    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        Capability<T> cap = new Capability<>(type.getName(), storage);
        this.registered.put(type.getName(), cap);
        for (Field f : this.injections) {
            if (f.getAnnotation(CapabilityInject.class).value() == type) this.set(f, cap);
        }
    }

    public void inject(Field f) {
        this.injections.add(f);
        Capability<?> cap = this.registered.get(f.getAnnotation(CapabilityInject.class).value().getName());
        if (cap != null) this.set(f, cap);
    }

    private void set(Field f, Capability<?> cap) {
        try {
            f.setAccessible(true);
            f.set(null, cap);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
