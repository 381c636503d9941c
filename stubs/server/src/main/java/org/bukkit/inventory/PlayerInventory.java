// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** A player's 36 slots (0-8 the hot bar) plus the off hand. */
public interface PlayerInventory extends Inventory {
    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    ItemStack getItemInOffHand();

    void setItemInOffHand(ItemStack item);

    int getHeldItemSlot();

    void setHeldItemSlot(int slot);

    HumanEntity getHolder();
}
