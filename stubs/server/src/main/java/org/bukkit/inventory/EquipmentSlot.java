// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD
}
