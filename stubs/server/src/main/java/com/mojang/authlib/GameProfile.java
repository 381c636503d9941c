// Stand-in for Mojang's authlib (server stand-in, stubs/server).
package com.mojang.authlib;

import java.util.Objects;
import java.util.UUID;
import com.mojang.authlib.properties.PropertyMap;

/** A player profile: id, name and properties (such as a skin texture). */
public class GameProfile {
    private final UUID id;
    private final String name;
    private final PropertyMap properties = new PropertyMap();

    public GameProfile(UUID id, String name) { this.id = id; this.name = name; }

    public UUID getId() { return id; }
    public String getName() { return name; }
    public PropertyMap getProperties() { return properties; }

    @Override
    public boolean equals(Object o) { return o instanceof GameProfile && Objects.equals(((GameProfile) o).id, id) && Objects.equals(((GameProfile) o).name, name); }

    @Override
    public int hashCode() { return Objects.hash(id, name); }

    @Override
    public String toString() { return "GameProfile{id=" + id + ", name=" + name + ", properties=" + properties + "}"; }
}
