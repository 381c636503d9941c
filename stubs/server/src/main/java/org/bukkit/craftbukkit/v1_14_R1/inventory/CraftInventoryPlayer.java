// Stand-in for CraftBukkit's player inventory (server stand-in, stubs/server).
package org.bukkit.craftbukkit.v1_14_R1.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    private final HumanEntity holder;
    private int held;
    private ItemStack offHand;

    public CraftInventoryPlayer(HumanEntity holder) {
        // Only the 36 storage slots are held here, with the off hand kept in a separate field and
        // no armour slots, unlike CraftBukkit's player inventory of 41 slots.
        super(InventoryType.PLAYER, 36);
        this.holder = holder;
    }

    @Override
    public ItemStack getItemInMainHand() {
        ItemStack i = getItem(held);
        return i != null ? i : new ItemStack(Material.AIR, 0);
    }

    @Override
    public void setItemInMainHand(ItemStack item) { setItem(held, item); }

    @Override
    public ItemStack getItemInOffHand() {
        if (offHand != null && (offHand.getType() == Material.AIR || offHand.getAmount() <= 0)) offHand = null;
        return offHand != null ? offHand : new ItemStack(Material.AIR, 0);
    }

    @Override
    public void setItemInOffHand(ItemStack item) { offHand = item; }

    @Override
    public int getHeldItemSlot() { return held; }

    @Override
    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        held = slot;
    }

    @Override
    public HumanEntity getHolder() { return holder; }
}
