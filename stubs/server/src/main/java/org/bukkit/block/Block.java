// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.block;

import java.util.Objects;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** A block position in a world (below y 64 the ground is grass unless a type was set). */
public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }

    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Location getLocation() { return new Location(world, x, y, z); }
    public Chunk getChunk() { return world.getChunkAt(x >> 4, z >> 4); }
    public Material getType() { return world.getType(x, y, z); }
    public void setType(Material type) { world.setType(x, y, z, type); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Block && ((Block) o).world == world && ((Block) o).x == x && ((Block) o).y == y && ((Block) o).z == z;
    }

    @Override
    public int hashCode() { return Objects.hash(x, y, z); }
}
