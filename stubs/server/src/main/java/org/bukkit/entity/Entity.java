// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

/** An entity in a world: id, type, position, custom name and metadata. */
public class Entity {
    private final int id;
    private final UUID uuid;
    private final EntityType type;
    private Location location;
    private String customName;
    private boolean customNameVisible, gravity = true, dead;
    private final Map<String, List<MetadataValue>> metadata = new HashMap<>();

    public Entity(Location location, EntityType type) { this(location, type, UUID.randomUUID()); }

    protected Entity(Location location, EntityType type, UUID uuid) {
        this.location = location.clone();
        this.type = type;
        this.uuid = uuid;
        this.id = location.getWorld().nextEntityId();
    }

    public int getEntityId() { return id; }
    public UUID getUniqueId() { return uuid; }
    public EntityType getType() { return type; }
    /**
     * Without a custom name this gives the enum constant, such as ZOMBIE, where Bukkit gives the
     * type's display name, such as Zombie.
     */
    public String getName() { return customName != null ? customName : type.name(); }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    /**
     * This always succeeds and only copies the location, unlike Bukkit, which returns false for a
     * dead entity or one with passengers.
     */
    public boolean teleport(Location to) { location = to.clone(); return true; }
    public boolean isDead() { return dead; }
    public boolean isValid() { return !dead; }
    public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
    public boolean hasGravity() { return gravity; }
    public void setGravity(boolean gravity) { this.gravity = gravity; }

    /** Takes the entity out of its world (prints "removed &lt;id&gt; &lt;TYPE&gt;"). */
    public void remove() {
        if (dead) return;
        // Printing the removal happens only in this stub; Bukkit's remove prints nothing.
        CraftServer.out("removed " + id + " " + type);
        die();
    }

    /** Host side: marks the entity dead and takes it out of the world silently. */
    public void die() {
        dead = true;
        getWorld().removeEntity(this);
    }

    public void setMetadata(String key, MetadataValue value) {
        List<MetadataValue> l = metadata.computeIfAbsent(key, k -> new ArrayList<>());
        l.removeIf(v -> v.getOwningPlugin() == value.getOwningPlugin());
        l.add(value);
    }

    public List<MetadataValue> getMetadata(String key) { return new ArrayList<>(metadata.getOrDefault(key, List.of())); }
    public boolean hasMetadata(String key) { return !metadata.getOrDefault(key, List.of()).isEmpty(); }

    public void removeMetadata(String key, Plugin owner) {
        List<MetadataValue> l = metadata.get(key);
        if (l != null) l.removeIf(v -> v.getOwningPlugin() == owner);
    }
}
