// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A player clicks a slot of an open inventory. */
public class InventoryClickEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() { return handlers; }
    private boolean cancel;

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private final HumanEntity who;
    private final Inventory inventory;
    private final int slot;
    private ItemStack current, cursor;

    public InventoryClickEvent(HumanEntity who, Inventory inventory, int slot, ItemStack current, ItemStack cursor) {
        this.who = who;
        this.inventory = inventory;
        this.slot = slot;
        this.current = current;
        this.cursor = cursor;
    }

    public HumanEntity getWhoClicked() { return who; }
    public Inventory getInventory() { return inventory; }
    public int getSlot() { return slot; }
    public ItemStack getCurrentItem() { return current; }
    /**
     * Only the event's own field changes here, unlike Bukkit, where setCurrentItem writes the item
     * into the clicked slot of the view.
     */
    public void setCurrentItem(ItemStack item) { current = item; }
    public ItemStack getCursor() { return cursor; }
    public void setCursor(ItemStack item) { cursor = item; }
}
