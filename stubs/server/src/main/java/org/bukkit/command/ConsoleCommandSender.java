// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.command;

/** The server console; what it is told is printed as "[Console] text". */
public interface ConsoleCommandSender extends CommandSender {
}
