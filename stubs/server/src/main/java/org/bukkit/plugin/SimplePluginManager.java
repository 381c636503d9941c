// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.Server;
import org.bukkit.command.CommandMap;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPluginLoader;

/** Loads plug-ins, keeps their event handlers and answers permission questions. */
public final class SimplePluginManager implements PluginManager {
    private final Server server;
    private final CommandMap commandMap;
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final JavaPluginLoader loader = new JavaPluginLoader();

    private static final class Handler {
        final Listener listener;
        final Plugin plugin;
        final Method method;
        final EventHandler info;

        Handler(Listener listener, Plugin plugin, Method method) {
            this.listener = listener;
            this.plugin = plugin;
            this.method = method;
            this.info = method.getAnnotation(EventHandler.class);
        }
    }

    public SimplePluginManager(Server instance, SimpleCommandMap commandMap) {
        this.server = instance;
        this.commandMap = commandMap;
    }

    /** Host side: loads the plug-ins in these jars or class folders (dependencies first) and registers their commands. */
    public List<Plugin> loadPlugins(File pluginsFolder, File... files) {
        Map<String, Object[]> found = new LinkedHashMap<>();
        for (File f : files) {
            PluginDescriptionFile d = loader.getPluginDescription(f);
            // A second file with the same plug-in name replaces the first with no message; Bukkit
            // also replaces it but logs the name as ambiguous.
            found.put(d.getName(), new Object[] {f, d});
        }
        List<Plugin> loaded = new ArrayList<>();
        while (!found.isEmpty()) {
            String next = null;
            for (Map.Entry<String, Object[]> e : found.entrySet()) {
                PluginDescriptionFile d = (PluginDescriptionFile) e.getValue()[1];
                List<String> deps = new ArrayList<>(d.getDepend());
                deps.addAll(d.getSoftDepend());
                if (deps.stream().noneMatch(found::containsKey)) { next = e.getKey(); break; }
            }
            if (next == null) next = found.keySet().iterator().next();
            Object[] fd = found.remove(next);
            PluginDescriptionFile d = (PluginDescriptionFile) fd[1];
            List<String> missing = new ArrayList<>(d.getDepend());
            missing.removeIf(n -> getPlugin(n) != null);
            if (!missing.isEmpty()) {
                CraftServer.out("Could not load '" + fd[0] + "': unknown dependency " + missing);
                continue;
            }
            Plugin p = loader.loadPlugin((File) fd[0], d, new File(pluginsFolder, d.getName()), server);
            // Commands are registered when the plug-in is loaded here; Bukkit's manager registers
            // them in enablePlugin.
            for (Map.Entry<String, Map<String, Object>> c : d.getCommands().entrySet()) commandMap.register(d.getName(), command(c.getKey(), c.getValue(), p));
            plugins.add(p);
            loaded.add(p);
        }
        return loaded;
    }

    private static PluginCommand command(String name, Map<String, Object> m, Plugin p) {
        try {
            java.lang.reflect.Constructor<PluginCommand> c = PluginCommand.class.getDeclaredConstructor(String.class, Plugin.class);
            c.setAccessible(true);
            PluginCommand cmd = c.newInstance(name, p);
            if (m.get("description") != null) cmd.setDescription(m.get("description").toString());
            if (m.get("usage") != null) cmd.setUsage(m.get("usage").toString());
            if (m.get("permission") != null) cmd.setPermission(m.get("permission").toString());
            if (m.get("permission-message") != null) cmd.setPermissionMessage(m.get("permission-message").toString());
            Object a = m.get("aliases");
            if (a != null) cmd.setAliases(a instanceof List ? ((List<?>) a).stream().map(Object::toString).toList() : List.of(a.toString()));
            return cmd;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        for (Plugin p : plugins) if (p.getName().equalsIgnoreCase(name.replace(' ', '_'))) return p;
        return null;
    }

    @Override
    public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }

    @Override
    public boolean isPluginEnabled(String name) { return isPluginEnabled(getPlugin(name)); }

    @Override
    public boolean isPluginEnabled(Plugin plugin) { return plugin != null && plugins.contains(plugin) && plugin.isEnabled(); }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // No check that the plug-in is enabled; Bukkit throws IllegalPluginAccessException when a
        // disabled plug-in registers a listener.
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
        for (Method m : methods) {
            if (m.getAnnotation(EventHandler.class) == null || m.isBridge() || m.isSynthetic() || m.getParameterCount() != 1
                    || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
            m.setAccessible(true);
            handlers.add(new Handler(listener, plugin, m));
        }
        handlers.sort(Comparator.comparing(h -> h.info.priority()));
    }

    @Override
    public void callEvent(Event event) {
        // Unlike Bukkit, this does not check the calling thread, so an asynchronous event fired
        // from the main thread, or a synchronous one fired from another thread, does not throw
        // IllegalStateException.
        for (Handler h : new ArrayList<>(handlers)) {
            if (!h.method.getParameterTypes()[0].isInstance(event) || !h.plugin.isEnabled()) continue;
            if (h.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
            try {
                h.method.invoke(Modifier.isStatic(h.method.getModifiers()) ? null : h.listener, event);
            } catch (InvocationTargetException e) {
                CraftServer.error("Could not pass event " + event.getEventName() + " to " + h.plugin.getDescription().getFullName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) return;
        CraftServer.out("[" + plugin.getName() + "] Enabling " + plugin.getDescription().getFullName());
        try {
            loader.enablePlugin(plugin);
        } catch (Throwable t) {
            CraftServer.error("Error occurred while enabling " + plugin.getDescription().getFullName(), t);
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        CraftServer.out("[" + plugin.getName() + "] Disabling " + plugin.getDescription().getFullName());
        try {
            loader.disablePlugin(plugin);
        } catch (Throwable t) {
            CraftServer.error("Error occurred while disabling " + plugin.getDescription().getFullName(), t);
        }
        // Only event handlers and scheduled tasks are released here; Bukkit also unregisters the
        // plug-in's services and its plugin messaging channels.
        handlers.removeIf(h -> h.plugin == plugin);
        server.getScheduler().cancelTasks(plugin);
    }

    @Override
    public void disablePlugins() {
        for (int i = plugins.size() - 1; i >= 0; i--) disablePlugin(plugins.get(i));
    }

    /**
     * Host side: whether a sender with these grants has a node. A node granted or taken away counts as set. Granted nodes and
     * those whose plugin.yml default applies
     * (true; op for ops; "not op" for others) count, with their children; an undeclared node goes to ops only.
     */
    @SuppressWarnings("unchecked")
    public boolean hasPermission(boolean op, Map<String, Boolean> granted, String node) {
        if (granted.containsKey(node)) return granted.get(node);
        Map<String, Map<String, Object>> declared = new LinkedHashMap<>();
        for (Plugin p : plugins) p.getDescription().getPermissions().forEach(declared::putIfAbsent);
        Set<String> have = new HashSet<>();
        granted.forEach((n, v) -> {
            if (v) have.add(n);
        });
        declared.forEach((n, m) -> {
            String def = String.valueOf(m.getOrDefault("default", "op")).toLowerCase();
            if (def.equals("true") || op && def.equals("op") || !op && (def.equals("not op") || def.equals("notop") || def.equals("!op")))
                have.add(n);
        });
        for (List<String> todo = new ArrayList<>(have); !todo.isEmpty();) {
            Map<String, Object> m = declared.get(todo.remove(0));
            if (m != null && m.get("children") instanceof Map)
                ((Map<Object, Object>) m.get("children")).forEach((c, v) -> {
                    // Only children mapped to true are followed, and nodes granted false pass
                    // nothing down; in Bukkit a child mapped to false, or any child of a node
                    // granted false, is taken away.
                    if (Boolean.TRUE.equals(v) && !granted.containsKey(c.toString()) && have.add(c.toString())) todo.add(c.toString());
                });
        }
        return have.contains(node) || op && !declared.containsKey(node);
    }
}
