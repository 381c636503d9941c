// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Values by dotted path, kept in memory; a missing value falls back to the defaults (kept by the root) at the same path. */
public class ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final ConfigurationSection parent;
    private final String name;

    /** A root section. */
    protected ConfigurationSection() { this(null, ""); }

    protected ConfigurationSection(ConfigurationSection parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    protected ConfigurationSection root() { return parent == null ? this : parent.root(); }

    /** The defaults of this tree (kept by the root), or null. */
    protected ConfigurationSection defaults() { return parent == null ? null : root().defaults(); }

    protected boolean copyDefaults() { return parent != null && root().copyDefaults(); }

    public String getName() { return name; }

    public String getCurrentPath() { return parent == null || parent.parent == null ? name : parent.getCurrentPath() + "." + name; }

    private String full(String path) { return getCurrentPath().isEmpty() ? path : getCurrentPath() + "." + path; }

    private Object getDefault(String path) {
        ConfigurationSection d = defaults();
        return d == null ? null : d.get(full(path), null);
    }

    private ConfigurationSection defaultSection() {
        ConfigurationSection d = defaults();
        Object v = d == null || getCurrentPath().isEmpty() ? d : d.get(getCurrentPath(), null);
        return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
    }

    public Set<String> getKeys(boolean deep) { return getValues(deep).keySet(); }

    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> r = new LinkedHashMap<>();
        ConfigurationSection d = copyDefaults() ? defaultSection() : null;
        if (d != null) r.putAll(d.getValues(deep));
        for (Map.Entry<String, Object> e : map.entrySet()) {
            r.put(e.getKey(), e.getValue());
            if (deep && e.getValue() instanceof ConfigurationSection)
                ((ConfigurationSection) e.getValue()).getValues(true).forEach((k, v) -> r.put(e.getKey() + "." + k, v));
        }
        return r;
    }

    public boolean contains(String path) { return get(path) != null; }

    public boolean isSet(String path) { return copyDefaults() ? contains(path) : get(path, null) != null; }

    public Object get(String path) { return get(path, getDefault(path)); }

    public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        int i = path.indexOf('.');
        if (i < 0) {
            Object v = map.get(path);
            return v != null ? v : def;
        }
        Object s = map.get(path.substring(0, i));
        return s instanceof ConfigurationSection ? ((ConfigurationSection) s).get(path.substring(i + 1), def) : def;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        int i = path.indexOf('.');
        if (i >= 0) {
            Object s = map.get(path.substring(0, i));
            if (!(s instanceof ConfigurationSection)) {
                if (value == null) return;
                s = createSection(path.substring(0, i));
            }
            ((ConfigurationSection) s).set(path.substring(i + 1), value);
        } else if (value == null) {
            map.remove(path);
        } else if (value instanceof Map) {
            // A Map value becomes a nested section here, so get on "a.b" reaches inside it.
            // Bukkit's MemorySection.set stores a Map as a plain value, and only YAML loading
            // turns maps into sections.
            ConfigurationSection s = new ConfigurationSection(this, path);
            map.put(path, s);
            ((Map<Object, Object>) value).forEach((k, v) -> s.set(k.toString(), v));
        } else {
            map.put(path, value);
        }
    }

    public ConfigurationSection createSection(String path) {
        int i = path.indexOf('.');
        String key = i < 0 ? path : path.substring(0, i);
        Object s = map.get(key);
        if (!(s instanceof ConfigurationSection)) map.put(key, s = new ConfigurationSection(this, key));
        return i < 0 ? (ConfigurationSection) s : ((ConfigurationSection) s).createSection(path.substring(i + 1));
    }

    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) {
        Object v = get(path, null);
        if (v == null) v = getDefault(path);
        return v != null ? v.toString() : def;
    }

    public boolean isString(String path) { return get(path) instanceof String; }

    /**
     * A numeric string is parsed here, so getInt, getLong and getDouble give 12 for the string
     * "12". Bukkit's MemorySection gives the default for any value that is not a Number.
     */
    private static double number(Object v, double def) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v instanceof String ? Double.parseDouble((String) v) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * The typed getters use this even when given an explicit default, so getInt(path, 5) gives the
     * defaults' value when there is one. Bukkit returns 5 for a missing path without looking at
     * the defaults.
     */
    private Object value(String path) {
        Object v = get(path, null);
        return v != null ? v : getDefault(path);
    }

    public int getInt(String path) { return getInt(path, 0); }

    public int getInt(String path, int def) {
        Object v = value(path);
        return v instanceof Number ? ((Number) v).intValue() : (int) number(v, def);
    }

    public boolean isInt(String path) { return get(path) instanceof Integer; }

    public boolean getBoolean(String path) { return getBoolean(path, false); }

    public boolean getBoolean(String path, boolean def) {
        Object v = value(path);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    public boolean isBoolean(String path) { return get(path) instanceof Boolean; }

    public double getDouble(String path) { return getDouble(path, 0); }

    public double getDouble(String path, double def) { return number(value(path), def); }

    public long getLong(String path) { return getLong(path, 0); }

    public long getLong(String path, long def) {
        Object v = value(path);
        return v instanceof Number ? ((Number) v).longValue() : (long) number(v, def);
    }

    public List<?> getList(String path) { return getList(path, null); }

    public List<?> getList(String path, List<?> def) {
        Object v = value(path);
        return v instanceof List ? (List<?>) v : def;
    }

    public boolean isList(String path) { return get(path) instanceof List; }

    /** The list's elements as strings; empty when missing. */
    public List<String> getStringList(String path) {
        List<String> r = new ArrayList<>();
        List<?> l = getList(path);
        if (l != null) for (Object o : l) if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) r.add(o.toString());
        return r;
    }

    public List<Integer> getIntegerList(String path) {
        List<Integer> r = new ArrayList<>();
        List<?> l = getList(path);
        // A non-numeric string adds 0 and "1.5" adds 1, and characters are skipped. Bukkit's
        // getIntegerList skips strings that do not parse as integers and adds a character's code.
        if (l != null) for (Object o : l) if (o instanceof Number || o instanceof String) r.add((int) number(o, 0));
        return r;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path, null);
        if (v != null) return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
        return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
    }

    public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }

    public void addDefault(String path, Object value) { root().addDefault(full(path), value); }

    /** Plain maps and lists of the values, for writing out. */
    protected Map<String, Object> toMap() {
        Map<String, Object> r = new LinkedHashMap<>();
        getValues(false).forEach((k, v) -> r.put(k, v instanceof ConfigurationSection ? ((ConfigurationSection) v).toMap() : v));
        return r;
    }

    public String toString() { return getClass().getSimpleName() + "[path='" + getCurrentPath() + "']"; }
}
