// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Reads plugin.yml, loads a plug-in's main class and turns plug-ins on and off. */
public final class JavaPluginLoader {
    private final List<PluginClassLoader> loaders = new ArrayList<>();

    /** The plugin.yml of a jar or of a class folder. */
    public PluginDescriptionFile getPluginDescription(File file) {
        try {
            // A class folder is read here too; Bukkit's loader opens every plug-in file as a jar,
            // so a folder fails there.
            if (file.isDirectory()) {
                try (InputStream in = new FileInputStream(new File(file, "plugin.yml"))) {
                    return new PluginDescriptionFile(in);
                }
            }
            try (JarFile jar = new JarFile(file)) {
                if (jar.getEntry("plugin.yml") == null) throw new IllegalArgumentException(file + " holds no plugin.yml");
                try (InputStream in = jar.getInputStream(jar.getEntry("plugin.yml"))) {
                    return new PluginDescriptionFile(in);
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read plugin.yml of " + file + ": " + e, e);
        }
    }

    public Plugin loadPlugin(File file, PluginDescriptionFile description, File dataFolder, Server server) {
        try {
            PluginClassLoader loader = new PluginClassLoader(getClass().getClassLoader(), description, file, dataFolder, server, loaders);
            loaders.add(loader);
            Class<? extends JavaPlugin> main = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class);
            return main.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalArgumentException("Cannot load " + description.getFullName() + ": " + e, e);
        }
    }

    /**
     * Only sets the enabled flag; Bukkit's loader also fires PluginEnableEvent.
     */
    public void enablePlugin(Plugin plugin) { ((JavaPlugin) plugin).setEnabled(true); }

    /**
     * Only clears the flag; Bukkit also fires PluginDisableEvent and cancels the plug-in's tasks.
     */
    public void disablePlugin(Plugin plugin) { ((JavaPlugin) plugin).setEnabled(false); }

    /** Closes the plug-ins' class loaders. */
    public void close() {
        for (PluginClassLoader l : loaders) {
            try {
                l.close();
            } catch (IOException e) {
                // nothing left to release
            }
        }
    }
}
