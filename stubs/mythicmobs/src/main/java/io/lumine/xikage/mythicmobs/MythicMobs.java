// Stand-in for the MythicMobs plug-in (no registry serves it), for this project's server stand-in.
package io.lumine.xikage.mythicmobs;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

import io.lumine.xikage.mythicmobs.mobs.MythicMob;

/**
 * Stand-in for the MythicMobs plug-in, for trying rpgfood's MythicMobs hook on the stand-in
 * server. Mob types (internal name and entity type) come from Mobs in config.yml of its data
 * folder; "/mythicmobs spawn <name>" spawns one into the first world and prints its entity id.
 * A spawned mythic mob carries its type as metadata, so every answer comes from the entity.
 */
public class MythicMobs extends JavaPlugin {
	
	static final String META = "MythicMobType";
	private static MythicMobs instance;
	private final Map<String, MythicMob> mobs = new HashMap<String, MythicMob>();
	private final APIHelper api = new APIHelper(this);
	
	public static MythicMobs inst() {
		return instance;
	}
	
	@Override
	public void onEnable() {
		instance = this;
		this.saveDefaultConfig();
		ConfigurationSection section = this.getConfig().getConfigurationSection("Mobs");
		if (section != null) {
			for (String name : section.getKeys(false)) {
				EntityType type = EntityType.valueOf(section.getString(name + ".Type").toUpperCase());
				this.mobs.put(name, new MythicMob(name, type));
			}
		}
	}
	
	public APIHelper getAPIHelper() {
		return this.api;
	}
	
	MythicMob getMob(String name) {
		return this.mobs.get(name);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length != 2 || !args[0].equalsIgnoreCase("spawn")) {
			sender.sendMessage("Usage: /mythicmobs spawn <mob type>");
			return true;
		}
		MythicMob mob = this.mobs.get(args[1]);
		if (mob == null) {
			sender.sendMessage("Unknown mob type: " + args[1]);
			return true;
		}
		World world = Bukkit.getWorlds().get(0);
		Entity e = world.spawnEntity(world.getSpawnLocation(), mob.getEntityType());
		e.setMetadata(META, new FixedMetadataValue(this, mob));
		sender.sendMessage("Spawned " + mob.getInternalName() + " as entity " + e.getEntityId());
		return true;
	}
}
