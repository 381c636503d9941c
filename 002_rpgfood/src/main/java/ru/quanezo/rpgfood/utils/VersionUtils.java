package ru.quanezo.rpgfood.utils;

import org.bukkit.Bukkit;

/**
 * Reads the server version from the package of the running server class, e.g.
 * org.bukkit.craftbukkit.v1_14_R1.CraftServer gives v1_14_R1.
 */
public class VersionUtils {
	
	/**
	 * Listed oldest first, so the declaration order is the release order.
	 */
	public enum Version {
		v1_8_R1, v1_8_R2, v1_8_R3, v1_9_R1, v1_9_R2, v1_10_R1, v1_11_R1, v1_12_R1,
		v1_13_R1, v1_13_R2, v1_14_R1, v1_15_R1, v1_16_R1, v1_16_R2, v1_16_R3;
		
		public boolean isHigher(Version v) {
			return this.ordinal() > v.ordinal();
		}
	}
	
	public Version getVersion() {
		String pkg = Bukkit.getServer().getClass().getPackage().getName();
		return Version.valueOf(pkg.substring(pkg.lastIndexOf('.') + 1));
	}
}
