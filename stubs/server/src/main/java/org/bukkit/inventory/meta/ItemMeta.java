// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_14_R1.persistence.CraftPersistentDataContainer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataHolder;

/** An item's extra data: name, lore, enchantments, flags, unbreakable and persistent tags. */
public class ItemMeta implements Cloneable, PersistentDataHolder {
    private String displayName;
    private List<String> lore;
    private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;
    private CraftPersistentDataContainer data = new CraftPersistentDataContainer();

    protected ItemMeta() {
    }

    /** Host side: the empty meta for a material (potion meta for potions, skull meta for player heads), null for air. */
    public static ItemMeta forMaterial(Material m) {
        if (m == null || m == Material.AIR) return null;
        if (m.name().endsWith("POTION")) return new PotionMeta();
        return m == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }
    public String getDisplayName() { return displayName == null ? "" : displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
    public boolean hasEnchants() { return !enchants.isEmpty(); }
    public boolean hasEnchant(Enchantment e) { return enchants.containsKey(e); }
    public int getEnchantLevel(Enchantment e) { return enchants.getOrDefault(e, 0); }
    public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<>(enchants); }

    /**
     * ignoreLevelRestriction is ignored here, so every level is stored; Bukkit stores a level
     * outside the enchantment's range only when the flag is true, and otherwise returns false.
     */
    public boolean addEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) {
        return !Objects.equals(enchants.put(e, level), level);
    }

    public boolean removeEnchant(Enchantment e) { return enchants.remove(e) != null; }
    public void addItemFlags(ItemFlag... f) { flags.addAll(List.of(f)); }
    public void removeItemFlags(ItemFlag... f) { flags.removeAll(List.of(f)); }
    public Set<ItemFlag> getItemFlags() { return EnumSet.copyOf(flags); }
    public boolean hasItemFlag(ItemFlag f) { return flags.contains(f); }
    public boolean isUnbreakable() { return unbreakable; }
    public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }

    @Override
    public PersistentDataContainer getPersistentDataContainer() { return data; }

    public Spigot spigot() { return new Spigot(); }

    /** Spigot's extra item meta calls. */
    public class Spigot {
        public void setUnbreakable(boolean unbreakable) { ItemMeta.this.setUnbreakable(unbreakable); }

        public boolean isUnbreakable() { return unbreakable; }
    }

    /** Host side: true if nothing was set. */
    public boolean isEmpty() { return fields().equals(new ItemMeta().fields()) && extra().stream().allMatch(Objects::isNull); }

    protected List<Object> fields() { return List.of(getDisplayName(), lore == null ? List.of() : lore, enchants, flags, unbreakable, data); }

    protected List<Object> extra() { return Arrays.asList(); }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && fields().equals(((ItemMeta) o).fields()) && extra().equals(((ItemMeta) o).extra());
    }

    @Override
    public int hashCode() { return fields().hashCode(); }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta m = (ItemMeta) super.clone();
            m.lore = lore == null ? null : new ArrayList<>(lore);
            m.enchants = new LinkedHashMap<>(enchants);
            m.flags = EnumSet.copyOf(flags);
            m.data = data.copy();
            return m;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public String toString() { return "ItemMeta" + fields() + extra(); }
}
