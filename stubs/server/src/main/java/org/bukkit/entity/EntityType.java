// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.entity;

/** Entity types; the ones before DROPPED_ITEM are living. */
public enum EntityType {
    PLAYER, ARMOR_STAND, ZOMBIE, ZOMBIE_VILLAGER, HUSK, DROWNED, SKELETON, STRAY, WITHER_SKELETON, CREEPER, SPIDER, CAVE_SPIDER,
    ENDERMAN, BLAZE, GHAST, SLIME, MAGMA_CUBE, WITCH, PIG_ZOMBIE, SILVERFISH, GUARDIAN, PHANTOM, PILLAGER, VINDICATOR, EVOKER,
    WITHER, ENDER_DRAGON, COW, MUSHROOM_COW, PIG, SHEEP, CHICKEN, RABBIT, HORSE, WOLF, CAT, OCELOT, FOX, PANDA, LLAMA,
    POLAR_BEAR, VILLAGER, IRON_GOLEM, SNOWMAN, SQUID, BAT, DROPPED_ITEM, EXPERIENCE_ORB, LIGHTNING, ARROW, FIREWORK;

    public boolean isAlive() { return ordinal() < DROPPED_ITEM.ordinal(); }

    public boolean isSpawnable() { return this != PLAYER && this != LIGHTNING; }
}
