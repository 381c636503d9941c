// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Potion effect types by their Bukkit names (e.g. SLOW for slowness). */
public final class PotionEffectType {
    private static final Map<String, PotionEffectType> BY_NAME = new LinkedHashMap<>();
    /**
     * The types carry only a name, with no id, colour or instant flag as Bukkit's have.
     */
    public static final PotionEffectType SPEED = of("SPEED"), SLOW = of("SLOW"), FAST_DIGGING = of("FAST_DIGGING"),
            SLOW_DIGGING = of("SLOW_DIGGING"), INCREASE_DAMAGE = of("INCREASE_DAMAGE"), HEAL = of("HEAL"), HARM = of("HARM"),
            JUMP = of("JUMP"), CONFUSION = of("CONFUSION"), REGENERATION = of("REGENERATION"), DAMAGE_RESISTANCE = of("DAMAGE_RESISTANCE"),
            FIRE_RESISTANCE = of("FIRE_RESISTANCE"), WATER_BREATHING = of("WATER_BREATHING"), INVISIBILITY = of("INVISIBILITY"),
            BLINDNESS = of("BLINDNESS"), NIGHT_VISION = of("NIGHT_VISION"), HUNGER = of("HUNGER"), WEAKNESS = of("WEAKNESS"),
            POISON = of("POISON"), WITHER = of("WITHER"), HEALTH_BOOST = of("HEALTH_BOOST"), ABSORPTION = of("ABSORPTION"),
            SATURATION = of("SATURATION"), GLOWING = of("GLOWING"), LEVITATION = of("LEVITATION"), LUCK = of("LUCK"),
            UNLUCK = of("UNLUCK"), SLOW_FALLING = of("SLOW_FALLING"), CONDUIT_POWER = of("CONDUIT_POWER"),
            DOLPHINS_GRACE = of("DOLPHINS_GRACE"), BAD_OMEN = of("BAD_OMEN"), HERO_OF_THE_VILLAGE = of("HERO_OF_THE_VILLAGE");
    private final String name;

    private PotionEffectType(String name) { this.name = name; }

    private static PotionEffectType of(String name) {
        PotionEffectType t = new PotionEffectType(name);
        BY_NAME.put(name.toLowerCase(Locale.ROOT), t);
        return t;
    }

    public String getName() { return name; }

    /** The type of that name (any case), or null. */
    public static PotionEffectType getByName(String name) { return name == null ? null : BY_NAME.get(name.toLowerCase(Locale.ROOT)); }

    public static PotionEffectType[] values() { return BY_NAME.values().toArray(new PotionEffectType[0]); }

    /**
     * Bukkit prints the id too, as PotionEffectType[id, name]; this shows only the name.
     */
    @Override
    public String toString() { return "PotionEffectType[" + name + "]"; }
}
