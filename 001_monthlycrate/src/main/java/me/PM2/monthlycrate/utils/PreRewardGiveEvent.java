/*
 * Cancellable Bukkit event that carries the player, a location, the reward items, a BaseReward and
 * a chance value for a reward about to be given. Every value is fixed in the constructor, and only
 * the cancelled flag, which starts false, can change. The code that fires the event is expected to
 * check isCancelled afterwards.
 */
package me.PM2.monthlycrate.utils;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class PreRewardGiveEvent extends Event implements Cancellable {

    /**
     * One static list is shared by every instance, and both getHandlers and getHandlerList return
     * it, as Bukkit's event system requires.
     */
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Location location;
    private final List<ItemStack> rewards;
    private final BaseReward baseReward;
    private final double playerChance;

    public PreRewardGiveEvent(Player player, Location location, List<ItemStack> rewards, BaseReward baseReward, double playerChance){
        this.player = player;
        this.location = location;
        this.rewards = rewards;
        this.baseReward = baseReward;
        this.playerChance = playerChance;
    }

    public Player getPlayer(){
        return this.player;
    }

    public Location getLocation(){
        return this.location;
    }

    /**
     * Returns the same list that was passed to the constructor, so changes a listener makes to it
     * are visible to the caller.
     */
    public List<ItemStack> getRewards(){
        return this.rewards;
    }

    public BaseReward getBaseReward(){
        return this.baseReward;
    }

    public double getPlayerChance(){
        return this.playerChance;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    boolean cancelled = false;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
