package me.PM2.monthlycrate.config;

import java.io.File;
import java.util.List;

import me.PM2.monthlycrate.utils.Common;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

// A yml file in the plug-in's folder, written from the jar's copy when it is missing (messages.yml).
public class SimpleConfig {

    public static int flowState;

    private final YamlConfiguration config;

    public SimpleConfig(JavaPlugin plugin, String name){
        File file = new File(plugin.getDataFolder(), name);
        if (!file.exists()) {
            plugin.saveResource(name, false);
        }
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    public String getString(String path){
        return config.getString(path);
    }

    public List<String> getStringList(String path){
        return config.getStringList(path);
    }

    // the text at the path with its & colour codes applied
    public String get(String path){
        return Common.colorize(config.getString(path));
    }
}
