// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.persistence;

import java.util.Set;
import org.bukkit.NamespacedKey;

/** Custom tags by key; a value is stored in its primitive form. */
public interface PersistentDataContainer {
    <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value);

    <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type);

    <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type);

    <T, Z> Z getOrDefault(NamespacedKey key, PersistentDataType<T, Z> type, Z defaultValue);

    Set<NamespacedKey> getKeys();

    void remove(NamespacedKey key);

    boolean isEmpty();

    PersistentDataAdapterContext getAdapterContext();
}
