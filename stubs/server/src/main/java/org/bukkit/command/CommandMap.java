// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.command;

public interface CommandMap {
    /** Registers the command under its name and aliases, and under "fallbackPrefix:name"; false if the name was taken. */
    boolean register(String fallbackPrefix, Command command);

    /** Runs a command line (no leading slash); false if no command has that label. */
    boolean dispatch(CommandSender sender, String commandLine);

    Command getCommand(String name);
}
