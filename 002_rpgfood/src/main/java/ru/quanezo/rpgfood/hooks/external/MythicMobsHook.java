/*
 * Wraps MythicMobs API helper lookups: whether a mob type name exists, whether an entity is such a
 * mob, and that mob's internal type name.
 */
package ru.quanezo.rpgfood.hooks.external;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;

import org.bukkit.entity.Entity;

public class MythicMobsHook {

    public MythicMobsHook() {
    }

    public boolean isValid(String name) {
        MythicMob koke = MythicMobs.inst().getAPIHelper().getMythicMob(name);
        if (koke != null) {
            return true;
        }
        return false;
    }

    public boolean isMythicMob(Entity e) {
        return MythicMobs.inst().getAPIHelper().isMythicMob(e);
    }

    /**
     * Callers check isMythicMob first, as GeneralListener does before calling this.
     */
    public String getMythicNameByEntity(Entity e) {
        return MythicMobs.inst().getAPIHelper().getMythicMobInstance(e).getType().getInternalName();
    }

}
