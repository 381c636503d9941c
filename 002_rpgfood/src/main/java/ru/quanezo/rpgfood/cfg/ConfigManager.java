/*
 * Loads the plugin's files in a fixed order: extract the food folder, load config.yml, run the
 * food-file updater, parse Config, then load messages.yml and the Lang messages. setup runs again
 * on reload and replaces every loaded object.
 */
package ru.quanezo.rpgfood.cfg;

import java.io.File;
import java.io.IOException;

import ru.quanezo.rpgfood.RPGFood;
import ru.quanezo.rpgfood.utils.ResourceExtractor;

public class ConfigManager {

	private RPGFood plugin;
	private Files fm;
	private Config cfg;
	private ConfigUpdater cu;
	public MyConfig configLang;
	public MyConfig configMain;
	
	public ConfigManager(RPGFood plugin) {
		this.plugin = plugin;
		this.cu = new ConfigUpdater(plugin, this);
		this.fm = new Files(plugin);
	}
	
	public void setup() {
		// Extraction comes first so that the updater finds the food files.
		this.extract("food");
		this.configMain = new MyConfig(plugin, "", "config.yml");
		this.cu.update();
		this.cfg = new Config(this.configMain);
		this.configLang = new MyConfig(plugin, "", "messages.yml");
		Lang.setup(this.configLang);
	}
	
	// Copies the bundled .yml files of the folder only when the folder does not exist yet.
	private void extract(String folder) {
		File f = new File(plugin.getDataFolder() + "/" + folder + "/");
		if (!f.exists()) {
	             // The pattern keeps only file names ending in .yml.
	             ResourceExtractor extract = new ResourceExtractor(plugin, new File(plugin.getDataFolder() + File.separator + folder), folder, ".*\\.(yml)$");
              try {
           	   extract.extract(false, true);
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}
	
	public Config getCFG() {
		return this.cfg;
	}
	
	public Files getFM() {
		return this.fm;
	}
	
}
