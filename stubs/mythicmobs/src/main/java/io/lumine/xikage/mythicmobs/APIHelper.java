// Stand-in for the MythicMobs plug-in (no registry serves it), for this project's server stand-in.
package io.lumine.xikage.mythicmobs;

import org.bukkit.entity.Entity;
import org.bukkit.metadata.MetadataValue;

import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.mobs.MythicMobInstance;

/**
 * Stand-in for the MythicMobs plug-in's API: looks up mob types and tells mythic mobs from the
 * metadata that the spawn command puts on them.
 */
public class APIHelper {
	
	private final MythicMobs plugin;
	
	APIHelper(MythicMobs plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * The mob type with this internal name, or null.
	 */
	public MythicMob getMythicMob(String name) {
		return this.plugin.getMob(name);
	}
	
	public boolean isMythicMob(Entity e) {
		return this.getMythicMobInstance(e) != null;
	}
	
	/**
	 * The mythic mob this entity is, or null for an ordinary entity.
	 */
	public MythicMobInstance getMythicMobInstance(Entity e) {
		for (MetadataValue v : e.getMetadata(MythicMobs.META)) {
			if (v.getOwningPlugin() == this.plugin) {
				return new MythicMobInstance((MythicMob) v.value());
			}
		}
		return null;
	}
}
