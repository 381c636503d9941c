// Stand-in for the Bukkit API in this project's server stand-in (stubs/server).
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A section kept in memory; its root holds the defaults. */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final MemorySection parent;
    private final String name;

    /** A root section. */
    protected MemorySection() { this(null, ""); }

    protected MemorySection(MemorySection parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    protected MemorySection root() { return parent == null ? this : parent.root(); }

    /** The defaults of this tree (kept by the root), or null. */
    protected ConfigurationSection defaults() { return parent == null ? null : root().defaults(); }

    protected boolean copyDefaults() { return parent != null && root().copyDefaults(); }

    @Override
    public String getName() { return name; }

    @Override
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

    @Override
    public Set<String> getKeys(boolean deep) { return getValues(deep).keySet(); }

    @Override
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

    @Override
    public boolean contains(String path) { return get(path) != null; }

    @Override
    public boolean isSet(String path) { return copyDefaults() ? contains(path) : get(path, null) != null; }

    @Override
    public Object get(String path) { return get(path, getDefault(path)); }

    @Override
    public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        int i = path.indexOf('.');
        if (i < 0) {
            Object v = map.get(path);
            return v != null ? v : def;
        }
        Object s = map.get(path.substring(0, i));
        return s instanceof MemorySection ? ((MemorySection) s).get(path.substring(i + 1), def) : def;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        int i = path.indexOf('.');
        if (i >= 0) {
            Object s = map.get(path.substring(0, i));
            if (!(s instanceof MemorySection)) {
                if (value == null) return;
                s = createSection(path.substring(0, i));
            }
            ((MemorySection) s).set(path.substring(i + 1), value);
        } else if (value == null) {
            map.remove(path);
        } else if (value instanceof Map) {
            MemorySection s = new MemorySection(this, path);
            map.put(path, s);
            ((Map<Object, Object>) value).forEach((k, v) -> s.set(k.toString(), v));
        } else {
            map.put(path, value);
        }
    }

    @Override
    public ConfigurationSection createSection(String path) {
        int i = path.indexOf('.');
        String key = i < 0 ? path : path.substring(0, i);
        Object s = map.get(key);
        if (!(s instanceof MemorySection)) map.put(key, s = new MemorySection(this, key));
        return i < 0 ? (MemorySection) s : ((MemorySection) s).createSection(path.substring(i + 1));
    }

    @Override
    public String getString(String path) { return getString(path, null); }

    @Override
    public String getString(String path, String def) {
        Object v = get(path, null);
        if (v == null) v = getDefault(path);
        return v != null ? v.toString() : def;
    }

    @Override
    public boolean isString(String path) { return get(path) instanceof String; }

    private static double number(Object v, double def) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v instanceof String ? Double.parseDouble((String) v) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private Object value(String path) {
        Object v = get(path, null);
        return v != null ? v : getDefault(path);
    }

    @Override
    public int getInt(String path) { return getInt(path, 0); }

    @Override
    public int getInt(String path, int def) {
        Object v = value(path);
        return v instanceof Number ? ((Number) v).intValue() : (int) number(v, def);
    }

    @Override
    public boolean isInt(String path) { return get(path) instanceof Integer; }

    @Override
    public boolean getBoolean(String path) { return getBoolean(path, false); }

    @Override
    public boolean getBoolean(String path, boolean def) {
        Object v = value(path);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    @Override
    public boolean isBoolean(String path) { return get(path) instanceof Boolean; }

    @Override
    public double getDouble(String path) { return getDouble(path, 0); }

    @Override
    public double getDouble(String path, double def) { return number(value(path), def); }

    @Override
    public long getLong(String path) { return getLong(path, 0); }

    @Override
    public long getLong(String path, long def) {
        Object v = value(path);
        return v instanceof Number ? ((Number) v).longValue() : (long) number(v, def);
    }

    @Override
    public List<?> getList(String path) { return getList(path, null); }

    @Override
    public List<?> getList(String path, List<?> def) {
        Object v = value(path);
        return v instanceof List ? (List<?>) v : def;
    }

    @Override
    public boolean isList(String path) { return get(path) instanceof List; }

    @Override
    public List<String> getStringList(String path) {
        List<String> r = new ArrayList<>();
        List<?> l = getList(path);
        if (l != null) for (Object o : l) if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) r.add(o.toString());
        return r;
    }

    @Override
    public List<Integer> getIntegerList(String path) {
        List<Integer> r = new ArrayList<>();
        List<?> l = getList(path);
        if (l != null) for (Object o : l) if (o instanceof Number || o instanceof String) r.add((int) number(o, 0));
        return r;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path, null);
        if (v != null) return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
        return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
    }

    @Override
    public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }

    @Override
    public void addDefault(String path, Object value) { root().addDefault(full(path), value); }

    /** Plain maps and lists of the values, for writing out. */
    protected Map<String, Object> toMap() {
        Map<String, Object> r = new LinkedHashMap<>();
        getValues(false).forEach((k, v) -> r.put(k, v instanceof MemorySection ? ((MemorySection) v).toMap() : v));
        return r;
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "[path='" + getCurrentPath() + "']"; }
}
