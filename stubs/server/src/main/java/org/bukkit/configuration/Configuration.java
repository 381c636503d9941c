// Stand-in for the Bukkit API in this project's server stand-in (stubs/server).
package org.bukkit.configuration;

/** A root section with defaults. */
public interface Configuration extends ConfigurationSection {
    void setDefaults(Configuration defaults);

    Configuration getDefaults();
}
