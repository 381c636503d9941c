// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.HandlerList;

/** An entity is hit by another (a player's attack). */
public class EntityDamageByEntityEvent extends EntityDamageEvent {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() { return handlers; }
    private final Entity damager;

    public EntityDamageByEntityEvent(Entity damager, Entity damagee, DamageCause cause, double damage) {
        super(damagee, cause, damage);
        this.damager = damager;
    }

    public Entity getDamager() { return damager; }
}
