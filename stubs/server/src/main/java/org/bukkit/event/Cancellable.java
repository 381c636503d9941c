// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
