/*
 * Wires the plugin together at enable time: it registers the rpgfood command, reads the server
 * version, then builds the config and hook managers, the food manager and the event listener. The
 * managers set here are reused by rel, which reloads them in place.
 */
package ru.quanezo.rpgfood;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ru.quanezo.rpgfood.cfg.ConfigManager;
import ru.quanezo.rpgfood.cmds.MainCommand;
import ru.quanezo.rpgfood.hooks.HookManager;
import ru.quanezo.rpgfood.listeners.GeneralListener;
import ru.quanezo.rpgfood.manager.FoodManager;
import ru.quanezo.rpgfood.utils.VersionUtils;

public class RPGFood extends JavaPlugin {
	
	public static RPGFood instance;
	private ConfigManager cm;
	private PluginManager pm;
	private HookManager hm;
	private FoodManager food;
	private VersionUtils.Version ver;
	private VersionUtils vu;
	
	@Override
	public void onEnable() {
		
		// The static handle is set first so that anything built below can reach the plugin through
		// it.
		RPGFood.instance = this;
		this.getCommand("rpgfood").setExecutor(new MainCommand(this));
		
		this.vu = new VersionUtils();
		this.ver = vu.getVersion();
		this.sendStatus();
		
		this.pm = this.getServer().getPluginManager();
		
		// cm is assigned before setup runs because MyConfig reads plugin.getCM() while it loads
		// files.
		this.cm = new ConfigManager(this);
		this.hm = new HookManager(this);
		this.cm.setup();
		this.hm.setup();
		
		// Food is initialized only after the config and hooks are set up.
		this.food = new FoodManager(this);
		this.food.initialize();
		
		this.pm.registerEvents(new GeneralListener(this), this);
		
	}
	
	/**
	 * Reload reruns the enable sequence on the existing managers, disabling hooks first. The
	 * listener and command stay registered.
	 */
	public void rel() {
		this.hm.disable();
		this.cm.setup();
		this.hm.setup();
		this.food.initialize();
	}
	
	private void sendStatus() {
		this.getServer().getConsoleSender().sendMessage("§2---------[ §aPlugin Initializing §2]---------");
		this.getServer().getConsoleSender().sendMessage("§7> §fPlugin name: §a" + this.getName());
		this.getServer().getConsoleSender().sendMessage("§7> §fAuthor: §a" + this.getDescription().getAuthors().get(0));
		this.getServer().getConsoleSender().sendMessage("§7> §fVersion: §a" + this.getDescription().getVersion());
	}

	public ConfigManager getCM() {
		return this.cm;
	}
	
	public PluginManager getPluginManager() {
		return this.pm;
	}
	
	public HookManager getHM() {
		return this.hm;
	}
	
	public FoodManager getFoodManager() {
		return this.food;
	}
	
	public VersionUtils.Version ver() {
		return this.ver;
	}
	
}
