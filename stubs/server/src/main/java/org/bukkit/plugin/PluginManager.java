// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    Plugin getPlugin(String name);

    Plugin[] getPlugins();

    boolean isPluginEnabled(String name);

    boolean isPluginEnabled(Plugin plugin);

    void registerEvents(Listener listener, Plugin plugin);

    /** Calls every matching handler, in priority order. */
    void callEvent(Event event);

    void enablePlugin(Plugin plugin);

    void disablePlugin(Plugin plugin);

    void disablePlugins();
}
