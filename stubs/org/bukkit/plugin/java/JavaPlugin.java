// Stand-in for Bukkit's JavaPlugin: a plug-in's base class.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public abstract class JavaPlugin {
	static final Map<Class<?>, JavaPlugin> loaded = new HashMap<>();

	public JavaPlugin() {
		loaded.put(getClass(), this);
	}

	/**
	 * Null if none was built; Bukkit throws instead.
	 */
	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return type.cast(loaded.get(type));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Logger getLogger() {
		return Logger.getLogger(getClass().getSimpleName());
	}
}
