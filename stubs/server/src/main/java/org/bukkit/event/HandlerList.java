// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.event;

/** Each event class keeps one; the stand-in's plug-in manager keeps the registered handlers itself. */
public class HandlerList {
}
