// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A living entity: health and potion effects. */
public class LivingEntity extends Entity {
    private double health = 20, maxHealth = 20;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

    public LivingEntity(Location location, EntityType type) { super(location, type); }

    protected LivingEntity(Location location, EntityType type, UUID uuid) { super(location, type, uuid); }

    public double getHealth() { return health; }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + "(" + health + ")");
        // Health 0 leaves the entity alive in this stub, whereas Bukkit's setHealth kills it.
        this.health = health;
    }

    public double getMaxHealth() { return maxHealth; }
    /**
     * Bukkit rejects a maximum of zero or less; this stub takes any value and clamps health to it.
     */
    public void setMaxHealth(double max) { maxHealth = max; health = Math.min(health, max); }

    public boolean addPotionEffect(PotionEffect effect) { return addPotionEffect(effect, false); }

    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        PotionEffect old = effects.get(effect.getType());
        if (old != null && !force && (old.getAmplifier() > effect.getAmplifier()
                || old.getAmplifier() == effect.getAmplifier() && old.getDuration() > effect.getDuration())) return false;
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
    public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }
    public PotionEffect getPotionEffect(PotionEffectType type) { return effects.get(type); }
    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

    /** Host side: one tick passes for the potion effects. */
    public void tickEffects() {
        effects.replaceAll((t, e) -> new PotionEffect(t, e.getDuration() - 1, e.getAmplifier(), e.isAmbient(), e.hasParticles()));
        effects.values().removeIf(e -> e.getDuration() <= 0);
    }
}
