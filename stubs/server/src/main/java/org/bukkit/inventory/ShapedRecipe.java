// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.material.MaterialData;

/** A crafting-table recipe: up to 3 rows of symbols and what each symbol stands for. */
public class ShapedRecipe implements Recipe {
    private final NamespacedKey key;
    private final ItemStack output;
    private String[] rows;
    private final Map<Character, ItemStack> ingredients = new LinkedHashMap<>();

    @Deprecated
    public ShapedRecipe(ItemStack result) { this(new NamespacedKey("bukkit", UUID.randomUUID().toString()), result); }

    public ShapedRecipe(NamespacedKey key, ItemStack result) { this.key = key; this.output = result.clone(); }

    public ShapedRecipe shape(String... shape) {
        // Only the row count is checked here; Bukkit also rejects rows shorter than 1 or longer
        // than 3 characters.
        if (shape == null || shape.length < 1 || shape.length > 3) throw new IllegalArgumentException("Crafting recipes should be 1, 2 or 3 rows");
        rows = shape.clone();
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) { return setIngredient(key, new MaterialData(ingredient)); }

    public ShapedRecipe setIngredient(char key, MaterialData ingredient) {
        // Any symbol is accepted here; Bukkit throws when the symbol does not appear in the shape.
        ingredients.put(key, ingredient.toItemStack(1));
        return this;
    }

    public String[] getShape() { return rows.clone(); }
    public Map<Character, ItemStack> getIngredientMap() { return new LinkedHashMap<>(ingredients); }
    public NamespacedKey getKey() { return key; }

    @Override
    public ItemStack getResult() { return output.clone(); }
}
