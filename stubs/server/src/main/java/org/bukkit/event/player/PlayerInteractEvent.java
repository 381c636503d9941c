// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/** A player clicks air or a block; the item is the one in that hand (null if the hand is empty). */
public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() { return handlers; }
    /**
     * This is a plain flag; Bukkit's event derives cancellation from its useInteractedBlock and
     * useItemInHand results, which this stub lacks.
     */
    private boolean cancel;

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private final Action action;
    private final ItemStack item;
    private final Block clicked;
    private final EquipmentSlot hand;

    public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock, EquipmentSlot hand) {
        super(who);
        this.action = action;
        this.item = item;
        this.clicked = clickedBlock;
        this.hand = hand;
    }

    public Action getAction() { return action; }
    public ItemStack getItem() { return item; }
    public boolean hasItem() { return item != null; }
    public Material getMaterial() { return item == null ? Material.AIR : item.getType(); }
    public Block getClickedBlock() { return clicked; }
    public boolean hasBlock() { return clicked != null; }
    public EquipmentSlot getHand() { return hand; }
}
