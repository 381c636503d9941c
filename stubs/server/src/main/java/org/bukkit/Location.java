// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit;

import java.util.Objects;
import org.bukkit.block.Block;

public class Location implements Cloneable {
    private World world;
    private double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world; this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
    }

    public World getWorld() { return world; }
    public void setWorld(World world) { this.world = world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public void setX(double x) { this.x = x; }
    public void setY(double y) { this.y = y; }
    public void setZ(double z) { this.z = z; }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
    public void setYaw(float yaw) { this.yaw = yaw; }
    public void setPitch(float pitch) { this.pitch = pitch; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public Block getBlock() { return world.getBlockAt(this); }
    public Chunk getChunk() { return world.getChunkAt(getBlockX() >> 4, getBlockZ() >> 4); }

    public Location add(double dx, double dy, double dz) { x += dx; y += dy; z += dz; return this; }
    /**
     * This adds the other location's coordinates whatever its world, and subtract does the same.
     * Bukkit's Location throws IllegalArgumentException when the worlds differ.
     */
    public Location add(Location o) { return add(o.x, o.y, o.z); }
    public Location subtract(double dx, double dy, double dz) { return add(-dx, -dy, -dz); }
    public Location subtract(Location o) { return add(-o.x, -o.y, -o.z); }

    public double distanceSquared(Location o) {
        if (o == null || o.world != world) throw new IllegalArgumentException("Cannot measure distance between different worlds");
        return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z);
    }

    public double distance(Location o) { return Math.sqrt(distanceSquared(o)); }

    @Override
    public Location clone() {
        try { return (Location) super.clone(); } catch (CloneNotSupportedException e) { throw new Error(e); }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Location)) return false;
        Location l = (Location) o;
        return world == l.world && Double.compare(x, l.x) == 0 && Double.compare(y, l.y) == 0 && Double.compare(z, l.z) == 0
                && Float.compare(yaw, l.yaw) == 0 && Float.compare(pitch, l.pitch) == 0;
    }

    @Override
    public int hashCode() { return Objects.hash(world == null ? null : world.getName(), x, y, z, yaw, pitch); }

    /**
     * Leaves out pitch and yaw, which Bukkit's Location also prints.
     */
    @Override
    public String toString() { return "Location{world=" + (world == null ? null : world.getName()) + ",x=" + x + ",y=" + y + ",z=" + z + "}"; }
}
