// Stand-in for Forge 47 (not the real loader): an event bus of static handlers.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private final List<Method> handlers = new ArrayList<>();

    /** Registers each static @SubscribeEvent method of the class. */
    public void register(Class<?> subscriber) {
        for (Method m : subscriber.getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers())
                    && m.getParameterCount() == 1) {
                handlers.add(m);
            }
        }
    }

    /** Hands the event to each handler of its type until one cancels it; answers whether it was cancelled. */
    public boolean post(Event event) {
        for (Method m : handlers) {
            if (event.isCanceled()) break;
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("handler " + m + " failed", e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
