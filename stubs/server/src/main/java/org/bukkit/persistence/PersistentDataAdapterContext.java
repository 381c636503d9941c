// Stand-in for the Bukkit API in this project's server stand-in (stubs/server).
package org.bukkit.persistence;

public interface PersistentDataAdapterContext {
    PersistentDataContainer newPersistentDataContainer();
}
