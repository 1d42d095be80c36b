// Stand-in for Bukkit's HandlerList: the registered @EventHandler methods, called by event type.
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class HandlerList {
	static final List<Map.Entry<Listener, Method>> handlers = new CopyOnWriteArrayList<>();

	public static void register(Listener listener) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(Map.entry(listener, method));
			}
		}
	}

	public static void unregisterAll(Listener listener) {
		handlers.removeIf(handler -> handler.getKey() == listener);
	}

	public static void unregisterAll() {
		handlers.clear();
	}

	/**
	 * Handlers run in registration order, with no priorities or ignoreCancelled, unlike Bukkit.
	 */
	public static void call(Object event) {
		for (Map.Entry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (ReflectiveOperationException e) {
					System.out.println("Could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
				}
			}
		}
	}
}
