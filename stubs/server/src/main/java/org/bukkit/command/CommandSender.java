// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
    void sendMessage(String message);

    void sendMessage(String[] messages);

    String getName();

    boolean hasPermission(String node);

    boolean isOp();

    void setOp(boolean op);

    Server getServer();
}
