/*
 * Reads the two General prevention flags from the main config once, when it is constructed;
 * missing keys read as false.
 */
package ru.quanezo.rpgfood.cfg;

import org.bukkit.configuration.file.FileConfiguration;

public class Config {
	
	private MyConfig config;
	public boolean stop_FullHp, stop_FullHunger;
	
	public Config(MyConfig config) {
		this.config = config;
		this.setup();
	}
	
	private void setup() {
		FileConfiguration cfg = this.config.getConfig();
		stop_FullHp = cfg.getBoolean("General.PreventEatIfFullHP");
		stop_FullHunger = cfg.getBoolean("General.PreventEatIfFullHunger");
	}
}
