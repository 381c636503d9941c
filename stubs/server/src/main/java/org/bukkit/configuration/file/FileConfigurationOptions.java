// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private boolean copyDefaults;

    /** With true, the defaults count as set values: they are listed and written out by save. */
    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public boolean copyDefaults() { return copyDefaults; }
}
