// Stand-in for the Bukkit API's PluginManager: hands each event to the @EventHandler methods of
// the registered listeners whose parameter accepts it, from the lowest priority to the highest.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class)) {
                handlers.put(m, listener);
            }
        }
    }

    public <E extends Event> E callEvent(E event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Map.Entry<Method, Listener> h : handlers.entrySet()) {
                if (h.getKey().getAnnotation(EventHandler.class).priority() == priority
                        && h.getKey().getParameterTypes()[0].isInstance(event)) {
                    try {
                        h.getKey().invoke(h.getValue(), event);
                    } catch (InvocationTargetException e) {
                        // Rethrows a handler's failure to the caller, unlike Bukkit, which logs it
                        // and goes on to the next handler.
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return event;
    }
}
