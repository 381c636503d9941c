// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;

/** Enchantments by their Bukkit names. */
public final class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = new LinkedHashMap<>();
    /**
     * Only these names are registered, so Bukkit 1.14 enchantments such as DEPTH_STRIDER,
     * FROST_WALKER or LOYALTY give null from getByName and are missing from values().
     */
    public static final Enchantment PROTECTION_ENVIRONMENTAL = of("PROTECTION_ENVIRONMENTAL"), PROTECTION_FIRE = of("PROTECTION_FIRE"),
            PROTECTION_FALL = of("PROTECTION_FALL"), PROTECTION_EXPLOSIONS = of("PROTECTION_EXPLOSIONS"), THORNS = of("THORNS"),
            OXYGEN = of("OXYGEN"), WATER_WORKER = of("WATER_WORKER"), DAMAGE_ALL = of("DAMAGE_ALL"), DAMAGE_UNDEAD = of("DAMAGE_UNDEAD"),
            KNOCKBACK = of("KNOCKBACK"), FIRE_ASPECT = of("FIRE_ASPECT"), LOOT_BONUS_MOBS = of("LOOT_BONUS_MOBS"),
            SWEEPING_EDGE = of("SWEEPING_EDGE"), DIG_SPEED = of("DIG_SPEED"), SILK_TOUCH = of("SILK_TOUCH"), DURABILITY = of("DURABILITY"),
            LOOT_BONUS_BLOCKS = of("LOOT_BONUS_BLOCKS"), ARROW_DAMAGE = of("ARROW_DAMAGE"), ARROW_KNOCKBACK = of("ARROW_KNOCKBACK"),
            ARROW_FIRE = of("ARROW_FIRE"), ARROW_INFINITE = of("ARROW_INFINITE"), LUCK = of("LUCK"), LURE = of("LURE"),
            MENDING = of("MENDING"), VANISHING_CURSE = of("VANISHING_CURSE"), BINDING_CURSE = of("BINDING_CURSE");
    private final String name;

    private Enchantment(String name) { this.name = name; }

    private static Enchantment of(String name) {
        Enchantment e = new Enchantment(name);
        BY_NAME.put(name, e);
        return e;
    }

    public String getName() { return name; }

    public static Enchantment getByName(String name) { return name == null ? null : BY_NAME.get(name); }

    public static Enchantment[] values() { return BY_NAME.values().toArray(new Enchantment[0]); }

    @Override
    public String toString() { return "Enchantment[" + name + "]"; }
}
