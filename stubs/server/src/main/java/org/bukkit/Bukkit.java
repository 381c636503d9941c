// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Static access to the one running server. */
public final class Bukkit {
    /**
     * Can be replaced or cleared at any time here, while Bukkit's setServer refuses a second
     * server.
     */
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() { return server; }

    /** Set by the server when it starts; null when it stops. */
    public static void setServer(Server s) { server = s; }

    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    public static BukkitScheduler getScheduler() { return server.getScheduler(); }

    public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) { return server.dispatchCommand(sender, commandLine); }

    public static Player getPlayer(String name) { return server.getPlayer(name); }

    public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }

    public static Player getPlayer(UUID id) { return server.getPlayer(id); }

    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

    public static World getWorld(String name) { return server.getWorld(name); }

    public static List<World> getWorlds() { return server.getWorlds(); }

    public static boolean addRecipe(Recipe recipe) { return server.addRecipe(recipe); }

    public static Iterator<Recipe> recipeIterator() { return server.recipeIterator(); }

    public static int broadcastMessage(String message) { return server.broadcastMessage(message); }

    public static String getVersion() { return server.getVersion(); }
}
