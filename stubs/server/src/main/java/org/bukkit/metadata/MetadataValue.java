// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
    Object value();

    int asInt();

    double asDouble();

    boolean asBoolean();

    String asString();

    Plugin getOwningPlugin();
}
