/*
 * Wraps one YAML file under the data folder. On construction it creates missing folders, copies
 * the bundled resource at the same relative path if the file is absent, and loads it; save writes
 * the in-memory configuration back.
 */
package ru.quanezo.rpgfood.cfg;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import ru.quanezo.rpgfood.RPGFood;

public class MyConfig {
	
	private RPGFood plugin;
	private String name;
	private String path;
    private FileConfiguration fileConfiguration;
    private File file;
    private Files files;
    
    public MyConfig(RPGFood plugin, String path, String name) {

    	this.plugin = plugin;
    	this.name = name;
    	this.path = path;
		// Gets the file helper through the plugin, so the plugin's ConfigManager must already be
		// assigned.
		this.files = plugin.getCM().getFM();
		this.load();
    } 
    
    private void load() {
        if (!plugin.getDataFolder().exists()) {
            files.mkdir(this.plugin.getDataFolder());
        }
        
        File folder = new File(this.plugin.getDataFolder() + "/" + this.path);
        if (!folder.exists()) {
        	folder.mkdirs();
        }
        
        File file = new File(this.plugin.getDataFolder() + "/" + this.path, this.name);
        
        if (!file.exists()) {
            // With path "" and name "config.yml" the resource is "/config.yml", which is looked up
            // from the jar root.
            files.copy(RPGFood.class.getResourceAsStream(this.path + "/" + this.name), file);
        }

        this.file = file;
        this.fileConfiguration = YamlConfiguration.loadConfiguration(file);
        this.fileConfiguration.options().copyDefaults(true);
    } 
    
    public void save() {
        try {
            fileConfiguration.options().copyDefaults(true);
            fileConfiguration.save(this.file);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    } 
    
    public FileConfiguration getConfig() {
        return this.fileConfiguration;
    }
}
