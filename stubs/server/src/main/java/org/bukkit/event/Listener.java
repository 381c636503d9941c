// Stand-in for the Bukkit API in this project's server stand-in (stubs/server).
package org.bukkit.event;

public interface Listener {
}
