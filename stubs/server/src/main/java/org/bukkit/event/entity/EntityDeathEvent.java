// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/** A living entity dies; the drops list may be changed. */
public class EntityDeathEvent extends EntityEvent {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() { return handlers; }
    private final List<ItemStack> drops;
    private int dropExp;

    public EntityDeathEvent(LivingEntity what, List<ItemStack> drops, int droppedExp) {
        super(what);
        this.drops = drops;
        this.dropExp = droppedExp;
    }

    @Override
    public LivingEntity getEntity() { return (LivingEntity) entity; }

    public List<ItemStack> getDrops() { return drops; }
    public int getDroppedExp() { return dropExp; }
    public void setDroppedExp(int exp) { dropExp = exp; }
}
