// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.inventory;

import java.util.UUID;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.material.MaterialData;

/** A smelting recipe: one input item gives the result. */
public class FurnaceRecipe implements Recipe {
    private final NamespacedKey key;
    private final ItemStack output;
    /**
     * No experience or cooking time is kept, though Bukkit's furnace recipes carry both.
     */
    private final ItemStack input;

    @Deprecated
    public FurnaceRecipe(ItemStack result, MaterialData source) {
        this(new NamespacedKey("bukkit", UUID.randomUUID().toString()), result, source.getItemType());
    }

    public FurnaceRecipe(NamespacedKey key, ItemStack result, Material source) {
        this.key = key;
        this.output = result.clone();
        this.input = new ItemStack(source);
    }

    public ItemStack getInput() { return input.clone(); }
    public NamespacedKey getKey() { return key; }

    @Override
    public ItemStack getResult() { return output.clone(); }
}
