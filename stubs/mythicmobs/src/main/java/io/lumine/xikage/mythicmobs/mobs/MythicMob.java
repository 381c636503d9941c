// Stand-in for the MythicMobs plug-in (no registry serves it), for this project's server stand-in.
package io.lumine.xikage.mythicmobs.mobs;

import org.bukkit.entity.EntityType;

/**
 * Stand-in for a MythicMobs mob type: its internal name and the entity type it spawns as.
 */
public class MythicMob {
	
	private final String internalName;
	private final EntityType entityType;
	
	public MythicMob(String internalName, EntityType entityType) {
		this.internalName = internalName;
		this.entityType = entityType;
	}
	
	public String getInternalName() {
		return this.internalName;
	}
	
	public EntityType getEntityType() {
		return this.entityType;
	}
}
