// Stand-in for the MythicMobs plug-in (no registry serves it), for this project's server stand-in.
package io.lumine.xikage.mythicmobs.mobs;

/**
 * Stand-in for a spawned mythic mob: the mob type of one entity.
 */
public class MythicMobInstance {
	
	private final MythicMob type;
	
	public MythicMobInstance(MythicMob type) {
		this.type = type;
	}
	
	public MythicMob getType() {
		return this.type;
	}
}
