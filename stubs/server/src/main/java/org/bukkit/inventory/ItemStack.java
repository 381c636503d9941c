// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.inventory;

import java.util.Map;
import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

/** A stack of items: material, amount, damage and meta. */
public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

    public ItemStack(Material type, int amount, short damage) { this.type = type; this.amount = amount; this.durability = damage; }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount, stack.durability);
        if (stack.meta != null) meta = stack.meta.clone();
    }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public short getDurability() { return durability; }
    public void setDurability(short durability) { this.durability = durability; }
    public int getMaxStackSize() { return type.getMaxStackSize(); }
    public MaterialData getData() { return new MaterialData(type, (byte) durability); }

    /** A copy of the meta (a fresh one if none was set); null for air. */
    public ItemMeta getItemMeta() { return meta != null ? meta.clone() : ItemMeta.forMaterial(type); }

    /**
     * Always returns true here, whereas Bukkit returns false and keeps the old meta when the meta
     * does not fit this material.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    public boolean hasItemMeta() { return meta != null && !meta.isEmpty(); }

    public Map<Enchantment, Integer> getEnchantments() { return meta == null ? Map.of() : meta.getEnchants(); }
    public int getEnchantmentLevel(Enchantment e) { return meta == null ? 0 : meta.getEnchantLevel(e); }
    public boolean containsEnchantment(Enchantment e) { return meta != null && meta.hasEnchant(e); }
    /**
     * Unlike Bukkit, which throws IllegalArgumentException when the level is out of range or the
     * enchantment cannot go on this item, this stub skips both checks and behaves like
     * addUnsafeEnchantment.
     */
    public void addEnchantment(Enchantment e, int level) { addUnsafeEnchantment(e, level); }

    public void addUnsafeEnchantment(Enchantment e, int level) {
        if (meta == null) meta = ItemMeta.forMaterial(type);
        meta.addEnchant(e, level, true);
    }

    public int removeEnchantment(Enchantment e) {
        int level = getEnchantmentLevel(e);
        if (meta != null) meta.removeEnchant(e);
        return level;
    }

    /** Same material, damage and meta (the amount may differ). */
    public boolean isSimilar(ItemStack o) {
        return o != null && o.type == type && o.durability == durability && hasItemMeta() == o.hasItemMeta()
                && (!hasItemMeta() || meta.equals(o.meta));
    }

    @Override
    public boolean equals(Object o) { return o instanceof ItemStack && ((ItemStack) o).amount == amount && isSimilar((ItemStack) o); }

    @Override
    public int hashCode() { return Objects.hash(type, amount, durability, hasItemMeta() ? meta : null); }

    @Override
    public ItemStack clone() { return new ItemStack(this); }

    @Override
    public String toString() { return "ItemStack{" + type + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}"; }
}
