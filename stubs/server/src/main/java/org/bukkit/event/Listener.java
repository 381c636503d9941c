// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.event;

public interface Listener {
}
