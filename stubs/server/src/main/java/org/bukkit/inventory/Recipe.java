// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
