// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
