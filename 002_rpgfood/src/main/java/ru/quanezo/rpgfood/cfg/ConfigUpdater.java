/*
 * Brings food files up to date by adding a default Effects.Commands list to any file that has
 * none.
 */
package ru.quanezo.rpgfood.cfg;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;

import ru.quanezo.rpgfood.RPGFood;

public class ConfigUpdater {
	
	private RPGFood plugin;
	private ConfigManager cm;
	
	public ConfigUpdater(RPGFood plugin, ConfigManager cm) {
		this.plugin = plugin;
		this.cm = cm;
	}
	
	public void update() {
		this.updateConfig();
	}
	
	// Adds a default command list to every food file that lacks one.
	private void updateConfig() {
		// Each name is resolved inside the data folder's food directory, which ConfigManager
		// extracts before update runs.
		for (String s : this.cm.getFM().getConfigs("food")){
			File f = new File(this.plugin.getDataFolder() + "/food/", s);
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
			if (!cfg.contains("Effects.Commands")) {
				cfg.set("Effects.Commands", Arrays.asList(
						"@say Test console command. %p is player name.",
						"me it is a player command."));
			}
			// Every file is saved, whether it changed or not.
			try {
				cfg.save(f);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
