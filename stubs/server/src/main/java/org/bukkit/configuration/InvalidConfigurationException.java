// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String message, Throwable cause) { super(message, cause); }
}
