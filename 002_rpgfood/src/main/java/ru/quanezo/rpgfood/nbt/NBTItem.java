package ru.quanezo.rpgfood.nbt;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

import ru.quanezo.rpgfood.RPGFood;

/**
 * String tags on an item, kept in the item meta's persistent data container, so they stay on
 * the item when it is cloned, stored in an inventory and read back.
 */
public class NBTItem {
	
	/**
	 * The wrapper's own copy; setString changes it, and getItem hands out this same stack.
	 */
	private ItemStack item;
	
	public NBTItem(ItemStack item) {
		this.item = item.clone();
	}
	
	public boolean hasKey(String key) {
		ItemMeta meta = this.item.getItemMeta();
		return meta != null && meta.getPersistentDataContainer().has(this.key(key), PersistentDataType.STRING);
	}
	
	public String getString(String key) {
		return this.item.getItemMeta().getPersistentDataContainer().get(this.key(key), PersistentDataType.STRING);
	}
	
	public void setString(String key, String value) {
		ItemMeta meta = this.item.getItemMeta();
		meta.getPersistentDataContainer().set(this.key(key), PersistentDataType.STRING, value);
		this.item.setItemMeta(meta);
	}
	
	public ItemStack getItem() {
		return this.item;
	}
	
	// Keys are stored under the plugin's namespace, e.g. "rpgfood:rf_id".
	private NamespacedKey key(String key) {
		return new NamespacedKey(RPGFood.instance, key);
	}
}
