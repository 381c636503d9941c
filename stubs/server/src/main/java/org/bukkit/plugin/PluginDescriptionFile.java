// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/** What a plug-in's plugin.yml says. */
public final class PluginDescriptionFile {
    private final String name, main, version, description;
    private final List<String> authors = new ArrayList<>(), depend, softDepend;
    private final Map<String, Map<String, Object>> commands, permissions;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> map = new Yaml().load(stream);
        // Bukkit throws InvalidDescriptionException here, also rejects names outside letters,
        // digits, spaces, underscores, dots and dashes, and rejects main classes under org.bukkit.
        if (map == null || map.get("name") == null || map.get("main") == null) throw new IllegalArgumentException("plugin.yml needs name and main");
        name = map.get("name").toString().replace(' ', '_');
        main = map.get("main").toString();
        // A missing version is stored as the string "null" here; Bukkit rejects a plugin.yml
        // without a version.
        version = String.valueOf(map.get("version"));
        description = (String) map.get("description");
        if (map.get("author") != null) authors.add(map.get("author").toString());
        if (map.get("authors") instanceof List) for (Object a : (List<?>) map.get("authors")) authors.add(a.toString());
        depend = strings(map.get("depend"));
        softDepend = strings(map.get("softdepend"));
        commands = sections(map.get("commands"));
        permissions = sections(map.get("permissions"));
    }

    private static List<String> strings(Object o) {
        List<String> l = new ArrayList<>();
        if (o instanceof List) for (Object x : (List<?>) o) l.add(x.toString());
        else if (o != null) l.add(o.toString());
        return l;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> sections(Object o) {
        Map<String, Map<String, Object>> m = new LinkedHashMap<>();
        if (o instanceof Map)
            ((Map<Object, Object>) o).forEach((k, v) -> m.put(k.toString(), v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>()));
        return m;
    }

    public String getName() { return name; }
    public String getMain() { return main; }
    public String getVersion() { return version; }
    public String getDescription() { return description; }
    public List<String> getAuthors() { return authors; }
    public List<String> getDepend() { return depend; }
    public List<String> getSoftDepend() { return softDepend; }
    public String getFullName() { return name + " v" + version; }

    /** Command name to its plugin.yml entries (description, usage, aliases, permission, permission-message). */
    public Map<String, Map<String, Object>> getCommands() { return commands; }

    /** Permission node to its plugin.yml entries (default, children). */
    public Map<String, Map<String, Object>> getPermissions() { return permissions; }
}
