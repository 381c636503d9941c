/*
 * Loads every food file from the plugin's food folder into a map keyed by id, registers each
 * food's recipes, and tracks per-player cooldowns keyed by player name. initialize must run first
 * because it creates both maps, which also clears earlier cooldowns on reload. Cooldowns are
 * stored as absolute end times in milliseconds. isOnCd drops an expired entry when it checks it,
 * and getCooldown turns the end time into a number for messages through Utils.transSec.
 */
package ru.quanezo.rpgfood.manager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.quanezo.rpgfood.RPGFood;
import ru.quanezo.rpgfood.manager.objects.Food;
import ru.quanezo.rpgfood.manager.objects.FoodCD;
import ru.quanezo.rpgfood.utils.Utils;

public class FoodManager {

    private RPGFood plugin;
    private HashMap<String, Food> food;
    private HashMap<String, List<FoodCD>> cd;

    public FoodManager(RPGFood plugin) {
        this.plugin = plugin;
    }

    public void initialize() {
        this.food = new HashMap<String, Food>();
        this.cd = new HashMap<String, List<FoodCD>>();
        // A later file whose lowercase id matches an earlier one replaces it in the map.
        for (String s : this.plugin.getCM().getFM().getConfigs("food")) {
            Food f = this.loadFromFile(s);
            f.registerRecipes();
            this.food.put(f.getId(), f);
        }
        this.plugin.getServer().getConsoleSender().sendMessage("§7> §fFoods Loaded: §a" + this.food.size());
    }

    private Food loadFromFile(String file) {
        File f = new File(this.plugin.getDataFolder() + "/food/", file);
        YamlConfiguration cfg = new YamlConfiguration();
        cfg = YamlConfiguration.loadConfiguration(f);
        // The id is the file name without .yml, lowercased, so Apple.yml becomes apple;
        // getFoodById lowercases its argument to match.
        String id = file.replace(".yml", "").toLowerCase();
        int cd = cfg.getInt("Cooldown");
        // Item.Material has the form NAME:number. The name is looked up as a Material, and the
        // number becomes the data value of a one-item stack.
        String[] m1 = cfg.getString("Item.Material").split(":");
        ItemStack mat = new ItemStack(Material.getMaterial(m1[0]), 1, (short) Integer.parseInt(m1[1]));
        String display = ChatColor.translateAlternateColorCodes('&', cfg.getString("Item.Display"));
        List<String> lore = new ArrayList<String>();
        for (String s : cfg.getStringList("Item.Lore")) {
            lore.add(ChatColor.translateAlternateColorCodes('&', s));
        }
        String color = cfg.getString("Item.Extras.Color");
        boolean enchant = cfg.getBoolean("Item.Extras.Enchanted");
        String hash = cfg.getString("Item.Extras.SkullHash");
        List<String> flags = cfg.getStringList("Item.Extras.Flags");
        boolean unbreak = cfg.getBoolean("Item.Extras.Unbreakable");
        double hp = cfg.getDouble("Effects.Health");
        double hunger = cfg.getDouble("Effects.Hunger");
        List<String> potions = cfg.getStringList("Effects.Potions");
        List<String> particles = cfg.getStringList("Effects.Particles");
        String sound = cfg.getString("Effects.Sound");
        List<String> cmds = new ArrayList<String>(cfg.getStringList("Effects.Commands"));
        boolean wb = cfg.getBoolean("Craft.Workbench.Enabled");
        List<String> wb_rec = cfg.getStringList("Craft.Workbench.Template");
        boolean fur = cfg.getBoolean("Craft.Furnace.Enabled");
        String fur_rec = cfg.getString("Craft.Furnace.Input");
        double chance = cfg.getDouble("Drops.Chance");
        List<String> worlds = cfg.getStringList("Drops.Worlds");
        List<String> ent = cfg.getStringList("Drops.EntityTypes");
        List<String> mm = cfg.getStringList("Drops.MythicMobs");
        List<String> reasons = cfg.getStringList("Drops.PreventFrom");
        Food ff = new Food(id, cd, mat, display, lore, color, enchant, hash, flags, unbreak, hp, hunger, potions, particles, sound, cmds, wb, wb_rec, fur, fur_rec, chance, worlds, ent, mm, reasons);
        return ff;
    }

    public Food getFoodById(String id) {
        return this.food.get(id.toLowerCase());
    }

    /**
     * Returns the map's live values view, so it reflects later changes to the map.
     */
    public Collection<Food> getFood() {
        return this.food.values();
    }

    /**
     * Food ids are matched case-insensitively. An expired entry is removed and the method returns
     * at once, so the loop never continues over the changed list.
     */
    public boolean isOnCd(Player p, String id) {
        if (!this.cd.containsKey(p.getName())) {
            return false;
        }
        for (FoodCD fc : this.cd.get(p.getName())) {
            if (fc.getFoodId().equalsIgnoreCase(id)) {
                if (System.currentTimeMillis() > fc.getTimeEnd()) {
                    this.cd.get(p.getName()).remove(fc);
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first matching entry's value from transSec, or 0 when nothing matches.
     */
    public int getCooldown(Player p, String id) {
        int i = 0;
        for (FoodCD fc : this.cd.get(p.getName())) {
            if (fc.getFoodId().equalsIgnoreCase(id)) {
                return Utils.transSec(fc.getTimeEnd());
            }
        }
        return i;
    }

    /**
     * Copies the player's list, appends the new entry and stores the copy, so an existing list is
     * never changed in place. The cooldown is in seconds: a 30-second food eaten at t ms ends at t
     * + 30000.
     */
    public void setCd(Player p, Food f) {
        List<FoodCD> list = new ArrayList<FoodCD>();
        if (this.cd.containsKey(p.getName())) {
            list = new ArrayList<FoodCD>(this.cd.get(p.getName()));
        }
        FoodCD fc = new FoodCD(f.getId(), System.currentTimeMillis() + (f.getCooldown() * 1000L));
        list.add(fc);
        this.cd.put(p.getName(), list);
    }

}
