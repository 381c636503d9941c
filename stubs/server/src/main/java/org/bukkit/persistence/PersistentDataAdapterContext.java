// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.persistence;

public interface PersistentDataAdapterContext {
    PersistentDataContainer newPersistentDataContainer();
}
