// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.inventory;

import java.util.HashMap;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
    InventoryType getType();

    int getSize();

    /** The item in that slot, or null if it is empty. */
    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    /** Adds copies of the items, filling similar stacks first; returns what did not fit, by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    /** Takes the items' amounts out of similar stacks; returns what was not found, by argument index. */
    HashMap<Integer, ItemStack> removeItem(ItemStack... items);

    ItemStack[] getContents();

    void setContents(ItemStack[] items);

    boolean contains(Material material);

    boolean contains(ItemStack item);

    int firstEmpty();

    void remove(Material material);

    void remove(ItemStack item);

    void clear();
}
