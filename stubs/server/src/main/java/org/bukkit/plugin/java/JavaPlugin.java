// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** The base class of a plug-in's main class; it must be loaded by the server's plug-in loader. */
public abstract class JavaPlugin implements Plugin, CommandExecutor {
    private final PluginClassLoader loader;
    private final File configFile;
    private final Logger logger;
    private boolean enabled;
    private FileConfiguration newConfig;

    public JavaPlugin() {
        if (!(getClass().getClassLoader() instanceof PluginClassLoader))
            throw new IllegalStateException("JavaPlugin requires " + PluginClassLoader.class.getName());
        loader = (PluginClassLoader) getClass().getClassLoader();
        configFile = new File(loader.dataFolder, "config.yml");
        String name = loader.description.getName();
        // Every record is prefixed with the plug-in name; Bukkit's PluginLogger uses the prefix
        // from plugin.yml when one is set.
        logger = new Logger(name, null) {
            @Override
            public void log(LogRecord r) {
                CraftServer.out("[" + name + "] " + new SimpleFormatter().formatMessage(r));
                if (r.getThrown() != null) CraftServer.error("[" + name + "]", r.getThrown());
            }
        };
    }

    @Override
    public final String getName() { return loader.description.getName(); }

    @Override
    public final PluginDescriptionFile getDescription() { return loader.description; }

    @Override
    public final File getDataFolder() { return loader.dataFolder; }

    protected File getFile() { return loader.file; }

    protected final ClassLoader getClassLoader() { return loader; }

    @Override
    public final Server getServer() { return loader.server; }

    @Override
    public Logger getLogger() { return logger; }

    @Override
    public final boolean isEnabled() { return enabled; }

    final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    @Override
    public FileConfiguration getConfig() {
        if (newConfig == null) reloadConfig();
        return newConfig;
    }

    @Override
    public void reloadConfig() {
        newConfig = YamlConfiguration.loadConfiguration(configFile);
        InputStream defaults = getResource("config.yml");
        if (defaults != null)
            newConfig.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
    }

    @Override
    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save config to " + configFile, e);
        }
    }

    @Override
    public void saveDefaultConfig() {
        if (!configFile.exists()) saveResource("config.yml", false);
    }

    @Override
    public void saveResource(String resourcePath, boolean replace) {
        if (resourcePath == null || resourcePath.isEmpty()) throw new IllegalArgumentException("ResourcePath cannot be null or empty");
        resourcePath = resourcePath.replace('\\', '/');
        File out = new File(loader.dataFolder, resourcePath);
        try (InputStream in = getResource(resourcePath)) {
            if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + loader.file);
            if (out.exists() && !replace) {
                logger.warning("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
                return;
            }
            out.getParentFile().mkdirs();
            try (OutputStream o = Files.newOutputStream(out.toPath())) {
                in.transferTo(o);
            }
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
        }
    }

    @Override
    public InputStream getResource(String filename) {
        try {
            URL url = loader.getResource(filename);
            if (url == null) return null;
            URLConnection c = url.openConnection();
            c.setUseCaches(false);
            return c.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    /** The command of that name declared in this plug-in's plugin.yml, or null. */
    public PluginCommand getCommand(String name) {
        // The name is used as given here; Bukkit lowercases it before both lookups.
        PluginCommand c = getServer().getPluginCommand(name);
        if (c == null || c.getPlugin() != this) c = getServer().getPluginCommand(getName().toLowerCase() + ":" + name);
        return c != null && c.getPlugin() == this ? c : null;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    @Override
    public void onLoad() {
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    /** The loaded instance of a plug-in main class. */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        if (!(clazz.getClassLoader() instanceof PluginClassLoader)) throw new IllegalArgumentException(clazz + " is not a plug-in class");
        PluginClassLoader l = (PluginClassLoader) clazz.getClassLoader();
        // The instance is looked up by name through the server's plug-in manager, so this depends
        // on that manager already listing the plug-in. Bukkit instead reads it from the class
        // loader and throws IllegalStateException when it is called from a static initializer.
        return clazz.cast(l.server.getPluginManager().getPlugin(l.description.getName()));
    }

    @Override
    public String toString() { return getDescription().getFullName(); }
}
