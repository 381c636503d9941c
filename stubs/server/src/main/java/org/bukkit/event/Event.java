// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.event;

/** Something that happened; listeners get it through PluginManager.callEvent. */
public abstract class Event {
    public abstract HandlerList getHandlers();

    public String getEventName() { return getClass().getSimpleName(); }
}
