// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_14_R1.inventory.CraftInventoryPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A human: a named living entity with a player inventory. */
public class HumanEntity extends LivingEntity {
    private final String name;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);

    protected HumanEntity(Location location, String name, UUID uuid) {
        super(location, EntityType.PLAYER, uuid);
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    public PlayerInventory getInventory() { return inventory; }

    /** @deprecated the main hand's item */
    @Deprecated
    public ItemStack getItemInHand() { return inventory.getItemInMainHand(); }

    @Deprecated
    public void setItemInHand(ItemStack item) { inventory.setItemInMainHand(item); }
}
