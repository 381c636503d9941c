// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/** A living entity is about to be added to its world; cancelled, it is not. */
public class CreatureSpawnEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    /**
     * Bukkit events also declare a static getHandlerList; this stub has none, and the HandlerList
     * it returns holds no handlers.
     */
    @Override
    public HandlerList getHandlers() { return handlers; }
    private boolean cancel;

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private final SpawnReason reason;

    public CreatureSpawnEvent(LivingEntity spawnee, SpawnReason reason) {
        super(spawnee);
        this.reason = reason;
    }

    @Override
    public LivingEntity getEntity() { return (LivingEntity) entity; }

    public Location getLocation() { return entity.getLocation(); }
    public SpawnReason getSpawnReason() { return reason; }

    public enum SpawnReason {
        NATURAL, JOCKEY, CHUNK_GEN, SPAWNER, EGG, SPAWNER_EGG, LIGHTNING, BUILD_SNOWMAN, BUILD_IRONGOLEM, BUILD_WITHER,
        VILLAGE_DEFENSE, VILLAGE_INVASION, BREEDING, SLIME_SPLIT, REINFORCEMENTS, NETHER_PORTAL, DISPENSE_EGG, INFECTION, CURED,
        OCELOT_BABY, SILVERFISH_BLOCK, MOUNT, TRAP, ENDER_PEARL, SHOULDER_ENTITY, DROWNED, SHEARED, RAID, PATROL, CUSTOM, DEFAULT,
        COMMAND
    }
}
