package ru.quanezo.rpgfood.hooks;

/**
 * Plugins that RPGFood can hook into. HookManager enables a hook only when the plugin with this
 * name is loaded.
 */
public enum Hook {
	MYTHIC_MOBS("MythicMobs");
	
	private String pluginName;
	private boolean enabled;
	
	Hook(String pluginName) {
		this.pluginName = pluginName;
	}
	
	public String getPluginName() {
		return this.pluginName;
	}
	
	public void enable() {
		this.enabled = true;
	}
	
	public void disable() {
		this.enabled = false;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
}
