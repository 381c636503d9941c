// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.EquipmentSlot;

/** A player right-clicks a point on an entity (armour stands). */
public class PlayerInteractAtEntityEvent extends PlayerInteractEntityEvent {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() { return handlers; }

    public PlayerInteractAtEntityEvent(Player who, Entity clicked, EquipmentSlot hand) { super(who, clicked, hand); }
}
