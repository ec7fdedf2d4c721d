// Stand-in for Forge 1.12.2: an event for one generic type (e.g. the entries of one registry).
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Type;

public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) { this.type = type; }

    public Type getGenericType() { return this.type; }
}
