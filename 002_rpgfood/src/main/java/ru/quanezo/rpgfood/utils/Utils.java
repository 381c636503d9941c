package ru.quanezo.rpgfood.utils;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.inventory.ItemStack;

import me.PM2.monthlycrate.utils.SkullProfile;

public class Utils {
	
	/**
	 * Whole seconds left until the given end time in milliseconds, rounded up, so a cooldown
	 * that has just started shows its full length.
	 */
	public static int transSec(long end) {
		return (int) ((end - System.currentTimeMillis() + 999L) / 1000L);
	}
	
	/**
	 * Applies the skull texture when a hash is set; the item is returned unchanged otherwise.
	 */
	public static ItemStack getHashed(ItemStack item, String hash) {
		if (hash != null) {
			new SkullProfile(hash).applyTo(item);
		}
		return item;
	}
	
	/**
	 * A random number from min (included) to max (excluded).
	 */
	public static double getRandDouble(double min, double max) {
		return ThreadLocalRandom.current().nextDouble(min, max);
	}
}
