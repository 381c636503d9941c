// Stand-in for CraftBukkit's persistent data container (server stand-in, stubs/server).
package org.bukkit.craftbukkit.v1_14_R1.persistence;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataAdapterContext;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class CraftPersistentDataContainer implements PersistentDataContainer, PersistentDataAdapterContext {
    private final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

    @Override
    public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
        if (key == null || type == null || value == null) throw new IllegalArgumentException("key, type and value must not be null");
        values.put(key, type.toPrimitive(value, this));
    }

    @Override
    public <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type) { return type.getPrimitiveType().isInstance(values.get(key)); }

    @Override
    public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
        Object v = values.get(key);
        if (v == null) return null;
        if (!type.getPrimitiveType().isInstance(v))
            throw new IllegalArgumentException("The found tag instance cannot store " + type.getPrimitiveType().getSimpleName() + " as it is a " + v.getClass().getSimpleName());
        return type.fromPrimitive(type.getPrimitiveType().cast(v), this);
    }

    @Override
    public <T, Z> Z getOrDefault(NamespacedKey key, PersistentDataType<T, Z> type, Z defaultValue) {
        Z z = get(key, type);
        return z != null ? z : defaultValue;
    }

    @Override
    public Set<NamespacedKey> getKeys() { return Set.copyOf(values.keySet()); }

    @Override
    public void remove(NamespacedKey key) { values.remove(key); }

    @Override
    public boolean isEmpty() { return values.isEmpty(); }

    @Override
    public PersistentDataAdapterContext getAdapterContext() { return this; }

    @Override
    public PersistentDataContainer newPersistentDataContainer() { return new CraftPersistentDataContainer(); }

    /** Host side: the tags as key to primitive value, in insertion order. */
    public Map<NamespacedKey, Object> getRaw() { return values; }

    public CraftPersistentDataContainer copy() {
        CraftPersistentDataContainer c = new CraftPersistentDataContainer();
        c.values.putAll(values);
        return c;
    }

    /**
     * Values are compared as they are stored, so containers holding equal primitive arrays are
     * unequal here, since Java arrays compare by identity; CraftBukkit compares NBT tags, which
     * compare arrays by content.
     */
    @Override
    public boolean equals(Object o) { return o instanceof CraftPersistentDataContainer && ((CraftPersistentDataContainer) o).values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    @Override
    public String toString() { return values.toString(); }
}
