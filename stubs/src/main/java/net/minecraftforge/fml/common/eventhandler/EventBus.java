// Stand-in for Forge 1.12.2: dispatches events to @SubscribeEvent methods (static ones for a registered Class), generic events by type argument.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.common.Loader;

/**
 * Handlers run in the order they were registered, with no priorities as in Forge.
 */
public class EventBus {
    private final List<Object[]> handlers = new ArrayList<>();

    public void register(Object target) {
        boolean isClass = target instanceof Class;
        for (Method m : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterCount() == 1 && Modifier.isStatic(m.getModifiers()) == isClass) {
                this.handlers.add(new Object[] {isClass ? null : target, m, Loader.activeModId()});
            }
        }
    }

    public boolean post(Event event) {
        for (Object[] h : new ArrayList<>(this.handlers)) {
            Method m = (Method) h[1];
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            Type param = m.getGenericParameterTypes()[0];
            if (event instanceof GenericEvent && param instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) param).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
                if (!arg.equals(((GenericEvent<?>) event).getGenericType())) continue;
            }
            String was = Loader.activeModId();
            Loader.setActiveModId((String) h[2]);
            try {
                m.invoke(h[0], event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
            } finally {
                Loader.setActiveModId(was);
            }
        }
        // Always false here, where Forge returns whether the event was cancelled.
        return false;
    }
}
