// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

/** A world: its entities and the block types that were set; nothing is rendered, effects are printed. */
public class World {
    private final String name;
    private final UUID uid = UUID.randomUUID();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    private int lastEntityId;

    public World(String name) { this.name = name; }

    public String getName() { return name; }
    public UUID getUID() { return uid; }
    /**
     * Always the fixed point 0.5, 64, 0.5, whereas Bukkit returns the world's stored spawn point.
     */
    public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }

    public List<Entity> getEntities() { return new ArrayList<>(entities.values()); }

    public List<LivingEntity> getLivingEntities() {
        List<LivingEntity> l = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof LivingEntity) l.add((LivingEntity) e);
        return l;
    }

    public List<Player> getPlayers() {
        List<Player> l = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof Player) l.add((Player) e);
        return l;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        return ((CraftServer) Bukkit.getServer()).spawn(location, type, SpawnReason.CUSTOM);
    }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
    public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
    public Chunk getChunkAt(int x, int z) { return new Chunk(this, x, z); }
    public Chunk getChunkAt(Location l) { return l.getChunk(); }

    /**
     * These only print a line: effect data, volume and pitch are ignored, and unlike Bukkit
     * nothing is sent to nearby players.
     */
    public void playEffect(Location l, Effect effect, int data) { CraftServer.out("effect " + effect + " at " + CraftServer.at(l)); }

    public void playSound(Location l, Sound sound, float volume, float pitch) { CraftServer.out("sound " + sound + " at " + CraftServer.at(l)); }

    public void spawnParticle(Particle p, Location l, int count) { CraftServer.out("particle " + p + " x" + count + " at " + CraftServer.at(l)); }

    /**
     * Offsets, speed and data are dropped; only the particle, count and place are printed.
     */
    public void spawnParticle(Particle p, Location l, int count, double dx, double dy, double dz) { spawnParticle(p, l, count); }

    public void spawnParticle(Particle p, Location l, int count, double dx, double dy, double dz, double extra) { spawnParticle(p, l, count); }

    public <T> void spawnParticle(Particle p, Location l, int count, double dx, double dy, double dz, double extra, T data) {
        spawnParticle(p, l, count);
    }

    public void strikeLightningEffect(Location l) { CraftServer.out("lightning at " + CraftServer.at(l)); }

    // ---- host side (used by the server stand-in) ----
    public int nextEntityId() { return ++lastEntityId; }
    public void addEntity(Entity e) { entities.put(e.getEntityId(), e); }
    public void removeEntity(Entity e) { entities.remove(e.getEntityId()); }
    public Entity getEntity(int id) { return entities.get(id); }

    public Material getType(int x, int y, int z) {
        Material m = blocks.get(List.of(x, y, z));
        return m != null ? m : y < 64 ? Material.GRASS_BLOCK : Material.AIR;
    }

    public void setType(int x, int y, int z, Material m) { blocks.put(List.of(x, y, z), m); }
}
