/*
 * Describes one configured food and what it does in the game. build() turns the stored settings
 * into an ItemStack whose NBT carries the food id under RF_ID. applyEffects() gives that food's
 * health, hunger, potions, particles, sound and commands to a player. registerRecipes() first
 * deletes any server recipe whose result carries the same RF_ID, then adds workbench and furnace
 * recipes whose results come from build(). The setters only assign, so lists are kept as the
 * passed references.
 */
package ru.quanezo.rpgfood.manager.objects;

import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ru.quanezo.rpgfood.RPGFood;
import ru.quanezo.rpgfood.nbt.NBTItem;
import ru.quanezo.rpgfood.utils.Utils;
import ru.quanezo.rpgfood.utils.VersionUtils;

public class Food {
	
	/*  
	 *  Файл обьекта стандартной еды.
	 */
	
	private String id;
	private int cd;
	private ItemStack mat;
	private String display;
	private List<String> lore;
	/**
	 * Expected as "r,g,b" integers, for example "255,0,0"; it is read only when the built item is
	 * a potion type.
	 */
	private String color;
	private boolean enchant;
	private String hash;
	private List<String> flags;
	private boolean unbreak;
	private double hp;
	private double hunger;
	/**
	 * Each entry is "NAME:level:duration"; level is 1-based and becomes amplifier level-1.
	 */
	private List<String> potions;
	/**
	 * Each entry is "NAME dx dy dz count", separated by single spaces.
	 */
	private List<String> particles;
	private String sound;
	/**
	 * An entry starting with "@" runs from the console; "%p" becomes the player's name.
	 */
	private List<String> cmds;
	private boolean wb;
	private List<String> wb_rec;
	private boolean fur;
	/**
	 * A single "MATERIAL:data" entry used as the furnace input.
	 */
	private String fur_rec;
	private double chance;
	private List<String> worlds;
	private List<String> ent;
	private List<String> mm;
	private List<String> reasons;
	
	public Food(String id, int cd, ItemStack mat, String display, List<String> lore, String color, boolean enchant, String hash, List<String> flags, boolean unbreak, double hp, double hunger, List<String> potions, List<String> particles, String sound, List<String> cmds, boolean wb, List<String> wb_rec, boolean fur, String fur_rec, double chance, List<String> worlds, List<String> ent, List<String> mm, List<String> reasons){
		this.setId(id);
		this.setCooldown(cd);
		this.setMaterial(mat);
		this.setDisplay(display);
		this.setLore(lore);
		this.setColor(color);
		this.setEnchanted(enchant);
		this.setSkullHash(hash);
		this.setFlags(flags);
		this.setUnbreakable(unbreak);
		this.setHealth(hp);
		this.setHunger(hunger);
		this.setPotions(potions);
		this.setParticles(particles);
		this.setSound(sound);
		this.setCommands(cmds);
		this.setWorkbench(wb);
		this.setWorkbenchRecipe(wb_rec);
		this.setFurnace(fur);
		this.setFurnaceRecipe(fur_rec);
		this.setDropChance(chance);
		this.setWorlds(worlds);
		this.setEntityTypes(ent);
		this.setMythicMobs(mm);
		this.setReasons(reasons);
	}
	
	public String getId() {
		return this.id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public int getCooldown(){
		return this.cd;
	}
	
	public void setCooldown(int cd) {
		this.cd=cd;
	}
	
	public ItemStack getMaterial(){
		return this.mat;
	}
	
	public void setMaterial(ItemStack mat) {
		this.mat=mat;
	}
	
	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public List<String> getLore() {
		return lore;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public boolean isEnchanted() {
		return enchant;
	}

	public void setEnchanted(boolean enchant) {
		this.enchant = enchant;
	}

	public String getSkullHash() {
		return hash;
	}

	public void setSkullHash(String hash) {
		this.hash = hash;
	}

	public List<String> getFlags() {
		return flags;
	}

	public void setFlags(List<String> flags) {
		this.flags = flags;
	}

	public boolean isUnbreakable() {
		return unbreak;
	}

	public void setUnbreakable(boolean unbreak) {
		this.unbreak = unbreak;
	}

	public double getHealth() {
		return hp;
	}

	public void setHealth(double hp) {
		this.hp = hp;
	}

	public double getHunger() {
		return hunger;
	}

	public void setHunger(double hunger) {
		this.hunger = hunger;
	}

	public List<String> getPotions() {
		return potions;
	}

	public void setPotions(List<String> potions) {
		this.potions = potions;
	}

	public List<String> getParticles() {
		return particles;
	}

	public void setParticles(List<String> particles) {
		this.particles = particles;
	}

	public String getSound() {
		return sound;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public List<String> getCommands() {
		return cmds;
	}

	public void setCommands(List<String> cmds) {
		this.cmds = cmds;
	}

	public boolean isWorkbench() {
		return wb;
	}

	public void setWorkbench(boolean wb) {
		this.wb = wb;
	}

	public List<String> getWorkbenchRecicpe() {
		return wb_rec;
	}

	public void setWorkbenchRecipe(List<String> wb_rec) {
		this.wb_rec = wb_rec;
	}

	public boolean isFurnace() {
		return fur;
	}

	public void setFurnace(boolean fur) {
		this.fur = fur;
	}

	public String getFurnaceRecipe() {
		return fur_rec;
	}

	public void setFurnaceRecipe(String fur_rec) {
		this.fur_rec = fur_rec;
	}

	public double getDropChance() {
		return chance;
	}

	public void setDropChance(double chance) {
		this.chance = chance;
	}

	public List<String> getWorlds() {
		return worlds;
	}

	public void setWorlds(List<String> worlds) {
		this.worlds = worlds;
	}

	public List<String> getEntityTypes() {
		return ent;
	}

	public void setEntityTypes(List<String> ent) {
		this.ent = ent;
	}

	public List<String> getMythicMobs() {
		return mm;
	}

	public void setMythicMobs(List<String> mm) {
		this.mm = mm;
	}

	public List<String> getReasons() {
		return reasons;
	}

	public void setReasons(List<String> reasons) {
		this.reasons = reasons;
	}

	public ItemStack build(){
		// The template is cloned, passed with the skull hash to Utils.getHashed, and the result is
		// copied into a fresh stack.
		ItemStack i = this.getMaterial().clone();
		i = new ItemStack(Utils.getHashed(i, this.getSkullHash()));
		ItemMeta meta = i.getItemMeta();
		meta.setDisplayName(this.getDisplay());
		meta.setLore(this.getLore());
		// The flag list must not be null. Names are upper-cased before lookup, so "hide_enchants"
		// matches HIDE_ENCHANTS, and unknown names are skipped.
		for(String s : this.getFlags()) {
			try {
				ItemFlag f = ItemFlag.valueOf(s.toUpperCase());
				meta.addItemFlags(new ItemFlag[] {f});
			} catch(IllegalArgumentException e) {}
		}
		meta.spigot().setUnbreakable(this.isUnbreakable());
		i.setItemMeta(meta);
		// The meta is written first, and the enchantment is added afterwards; addUnsafeEnchantment
		// skips the level and item-type checks.
		if(this.isEnchanted()) i.addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, 1);
		NBTItem nbt = new NBTItem(i);
		// This tag identifies the stack as this food, and registerRecipes matches on it when it
		// removes old recipes.
		nbt.setString("RF_ID", this.getId());
		i = nbt.getItem();
		if(i.getType().name().contains("POTION")) {
			PotionMeta pm = (PotionMeta) i.getItemMeta();
			// "255,0,0" gives r=255, g=0, b=0. Missing parts or values that are not numbers throw
			// here.
			String[] cc = this.getColor().split(",");
			int r = Integer.parseInt(cc[0]);
			int g = Integer.parseInt(cc[1]);
			int b = Integer.parseInt(cc[2]);
			pm.setColor(Color.fromRGB(r,g,b));
			i.setItemMeta(pm);
		}
		return nbt.getItem().clone();
	}
	
	public void applyEffects(Player p){
		// Healing is capped at max health: 18 + 5 with a maximum of 20 sets 20.
		p.setHealth(Math.min(p.getHealth()+this.getHealth(), p.getMaxHealth()));
		// The food level is not capped here, and the cast truncates the sum: 17 + 4.5 sets 21.
		p.setFoodLevel((int)(p.getFoodLevel()+this.getHunger()));
		for(String s : this.getPotions()) {
			// "SPEED:2:200" gives amplifier 1 for 200 ticks. A level of 0 stays 0 and gives
			// amplifier -1. An unknown type is skipped, but missing or non-numeric fields throw.
			String[] s2 = s.split(":");
			PotionEffectType pet = PotionEffectType.getByName(s2[0].toUpperCase());
			if(pet == null) continue;
			int lvl = Math.max(0,Integer.parseInt(s2[1]));
			int dur = Integer.parseInt(s2[2]);
			PotionEffect pe = new PotionEffect(pet, dur, lvl-1);
			// Passing true forces this effect to replace an existing effect of the same type.
			p.addPotionEffect(pe, true);
		}
		for(String s : this.getParticles()) {
			// "FLAME 0.5 1 0.5 10" spawns 10 particles at the player, spread 0.5, 1 and 0.5.
			// Unlike the sound, an unknown particle name throws.
			String[] s2 = s.split(" ");
			double x = Double.parseDouble(s2[1]);
			double y = Double.parseDouble(s2[2]);
			double z = Double.parseDouble(s2[3]);
			int amount = Integer.parseInt(s2[4]);
			p.getWorld().spawnParticle(Particle.valueOf(s2[0].toUpperCase()), p.getLocation(), amount, x, y, z);
		}
		if(this.sound != null) {
			try {
				// The sound plays at volume 0.8 and pitch 0.8; an unknown name is ignored.
				p.playSound(p.getLocation(), Sound.valueOf(this.sound.toUpperCase()), 0.8f, 0.8f);
			} catch(IllegalArgumentException e) {}
		}
		for(String s : this.getCommands()) {
			CommandSender o = p;
			if(s.startsWith("@")) o = Bukkit.getConsoleSender();
			// Every "@" is removed, not only the leading one: "@give %p bread" makes the console
			// run "give Steve bread" for a player named Steve.
			Bukkit.dispatchCommand(o, s.replace("@", "").replace("%p", p.getName()));
		}
	}
	
	/**
	 * Each recipe result is a fresh build(), so it carries the RF_ID tag that the removal loop
	 * matches on a later call.
	 */
	@SuppressWarnings("deprecation")
	public void registerRecipes(){
		// This food's recipes from an earlier load are removed, so a reload registers the edited ones.
		for(Iterator<Recipe> it = Bukkit.recipeIterator(); it.hasNext();) {
			// Each server recipe's result is wrapped to read its tag, and matching recipes are
			// dropped through the iterator.
			NBTItem nbt = new NBTItem(it.next().getResult());
			if(nbt.hasKey("RF_ID") && nbt.getString("RF_ID").equals(this.id)) it.remove();
		}
		if(this.isWorkbench()) {
			ShapedRecipe sr = null;
			// Versions above 1_11_R1 need a key; "RPGFood"+id keeps it distinct per food id.
			if(RPGFood.instance.ver().isHigher(VersionUtils.Version.v1_11_R1)) {
				NamespacedKey key = new NamespacedKey(RPGFood.instance, "RPGFood"+this.id);
				sr = new ShapedRecipe(key, this.build());
			}
			else {
				sr = new ShapedRecipe(this.build());
			}
			sr.shape(new String[] {"ABC","DEF","GHI"});
			// ziga maps the running entry index j to the shape letter, so entry 0 is A and entry 8
			// is I.
			char ziga[] = new char[] {'A','B','C','D','E','F','G','H','I'};
			int j = 0;
			for(String s0 : this.getWorkbenchRecicpe()) {
				// With three rows of three entries, the rows fill A-C, D-F and G-I. A tenth entry
				// overruns ziga and throws, and letters never reached get no ingredient.
				for(String s1 : s0.split(" , ")) {
					String[] s2 = s1.split(":");
					// The data part is cast to short and used as the item's durability value, so
					// "WOOL:14" gives wool with data 14.
					ItemStack i = new ItemStack(Material.getMaterial(s2[0]),1,(short)Integer.parseInt(s2[1]));
					sr.setIngredient(ziga[j], i.getData());
					j++;
				}
			}
			try {
				// An IllegalStateException from addRecipe is swallowed, so the food silently gets
				// no workbench recipe.
				Bukkit.getServer().addRecipe(sr);
			}
			catch(IllegalStateException e) {}
		}
		if(this.isFurnace()) {
			// Same "MATERIAL:data" parsing as the workbench entries; the result is the built food
			// item.
			String[] s2 = this.getFurnaceRecipe().split(":");
			ItemStack i1 = new ItemStack(Material.getMaterial(s2[0]),1,(short)Integer.parseInt(s2[1]));
			FurnaceRecipe fr = new FurnaceRecipe(this.build(), i1.getData());
			try {
				Bukkit.getServer().addRecipe(fr);
			}
			catch(IllegalStateException e) {}
		}
	}
	
}
