// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit;

import java.util.Locale;
import org.bukkit.plugin.Plugin;

/** A namespace:key pair, both lower-cased. */
public final class NamespacedKey {
    private final String namespace, key;

    /**
     * Accepts any characters, while Bukkit's NamespacedKey throws IllegalArgumentException for
     * characters outside its allowed set.
     */
    public NamespacedKey(String namespace, String key) {
        this.namespace = namespace.toLowerCase(Locale.ROOT);
        this.key = key.toLowerCase(Locale.ROOT);
    }

    public NamespacedKey(Plugin plugin, String key) { this(plugin.getName(), key); }

    public static NamespacedKey minecraft(String key) { return new NamespacedKey("minecraft", key); }

    public String getNamespace() { return namespace; }
    public String getKey() { return key; }

    @Override
    public boolean equals(Object o) { return o instanceof NamespacedKey && o.toString().equals(toString()); }

    @Override
    public int hashCode() { return toString().hashCode(); }

    @Override
    public String toString() { return namespace + ":" + key; }
}
