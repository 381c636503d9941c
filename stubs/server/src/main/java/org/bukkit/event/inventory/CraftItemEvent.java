// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

/** A player takes a recipe's result out of a crafting grid (the current item). */
public class CraftItemEvent extends InventoryClickEvent {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() { return handlers; }
    private final Recipe recipe;

    public CraftItemEvent(Recipe recipe, HumanEntity who, Inventory inventory, ItemStack result) {
        super(who, inventory, 0, result, null);
        this.recipe = recipe;
    }

    public Recipe getRecipe() { return recipe; }
}
