// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit;

import org.bukkit.entity.Entity;

/** A 16x16 column of a world; its entities are those standing in it. */
public class Chunk {
    private final World world;
    private final int x, z;

    public Chunk(World world, int x, int z) { this.world = world; this.x = x; this.z = z; }

    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getZ() { return z; }
    public boolean load() {
        org.bukkit.craftbukkit.v1_14_R1.CraftServer.out("chunk " + x + "," + z + " kept loaded");
        return true;
    }
    public boolean isLoaded() { return true; }

    public Entity[] getEntities() {
        return world.getEntities().stream().filter(e -> e.getLocation().getBlockX() >> 4 == x && e.getLocation().getBlockZ() >> 4 == z)
                .toArray(Entity[]::new);
    }
}
