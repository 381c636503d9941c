// Stand-in for Mojang's authlib (server stand-in, stubs/server).
package com.mojang.authlib.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Properties by name (several may share a name). */
public class PropertyMap {
    private final Map<String, List<Property>> map = new LinkedHashMap<>();

    public boolean put(String key, Property value) { return map.computeIfAbsent(key, k -> new ArrayList<>()).add(value); }

    /**
     * Returns a copy, so changes do not reach the map, unlike authlib's multimap, whose get is a
     * live view.
     */
    public Collection<Property> get(String key) { return new ArrayList<>(map.getOrDefault(key, List.of())); }

    public boolean containsKey(String key) { return map.containsKey(key); }

    public Set<String> keySet() { return map.keySet(); }

    public boolean isEmpty() { return map.isEmpty(); }

    @Override
    public String toString() { return map.toString(); }
}
