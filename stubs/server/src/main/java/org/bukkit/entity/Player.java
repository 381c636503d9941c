// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.plugin.SimplePluginManager;

/** An online player; what it is told is printed as "[Name] text". */
public class Player extends HumanEntity implements CommandSender {
    private boolean op;
    private int foodLevel = 20;
    private final Map<String, Boolean> granted = new HashMap<>();

    public Player(Location location, String name) {
        super(location, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public void sendMessage(String message) {
        for (String line : message.split("\n", -1)) CraftServer.out("[" + getName() + "] " + line);
    }

    @Override
    public void sendMessage(String[] messages) { for (String m : messages) sendMessage(m); }

    @Override
    public boolean hasPermission(String node) {
        return ((SimplePluginManager) Bukkit.getPluginManager()).hasPermission(op, granted, node);
    }

    /** Host side: grants a permission node, or takes it away (even a default one) with value false. */
    public void grant(String node, boolean value) { granted.put(node, value); }

    @Override
    public boolean isOp() { return op; }

    @Override
    public void setOp(boolean op) { this.op = op; }

    @Override
    public Server getServer() { return Bukkit.getServer(); }

    public String getDisplayName() { return getName(); }
    public boolean isOnline() { return !isDead(); }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int level) { foodLevel = level; }
    /**
     * The body is empty in this stub; in Bukkit it resends the whole inventory to the client.
     */
    public void updateInventory() { }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // This prints only the sound and name and ignores location, volume and pitch, where Bukkit
        // plays the sound to the client.
        CraftServer.out("sound " + sound + " for " + getName());
    }
}
