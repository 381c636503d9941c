// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

/** A metadata value that never changes. */
public class FixedMetadataValue implements MetadataValue {
    private final Plugin owner;
    private final Object value;

    public FixedMetadataValue(Plugin owningPlugin, Object value) { this.owner = owningPlugin; this.value = value; }

    @Override
    public Object value() { return value; }

    /**
     * Non-numeric strings throw here; Bukkit gives 0.
     */
    @Override
    public int asInt() { return value instanceof Number ? ((Number) value).intValue() : value instanceof String ? Integer.parseInt((String) value) : 0; }

    @Override
    public double asDouble() { return value instanceof Number ? ((Number) value).doubleValue() : value instanceof String ? Double.parseDouble((String) value) : 0; }

    /**
     * Numbers give false here; Bukkit gives true if non-zero.
     */
    @Override
    public boolean asBoolean() { return value instanceof Boolean ? (Boolean) value : value instanceof String && Boolean.parseBoolean((String) value); }

    @Override
    public String asString() { return value == null ? "" : value.toString(); }

    @Override
    public Plugin getOwningPlugin() { return owner; }
}
