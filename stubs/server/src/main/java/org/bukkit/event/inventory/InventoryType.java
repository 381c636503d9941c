// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.event.inventory;

/**
 * Bukkit lists more types, such as SMOKER and LOOM.
 */
public enum InventoryType {
    CHEST(27), DISPENSER(9), DROPPER(9), FURNACE(3), WORKBENCH(10), CRAFTING(5), ENCHANTING(2), BREWING(5), PLAYER(41),
    CREATIVE(9), MERCHANT(3), ENDER_CHEST(27), ANVIL(3), BEACON(1), HOPPER(5), SHULKER_BOX(27), BARREL(27);

    private final int size;

    InventoryType(int size) { this.size = size; }

    public int getDefaultSize() { return size; }
}
