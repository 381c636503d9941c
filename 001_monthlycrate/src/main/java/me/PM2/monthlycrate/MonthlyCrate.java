/*
 * Plugin entry point that turns a right-click with a crate item into a crate opening. onCrateUse
 * matches the held item to a crate under Crates in config.yml, uses one item up and calls
 * openCrate. openCrate builds ten reward items, fires a PreRewardGiveEvent and records the opening
 * in the static player and location collections before it starts an animation chosen by name.
 * Animations look their event up in openings and call endOpening when done; endOpening schedules
 * removal of nearby registered stands and clears the player's entries. onEnable has to run first,
 * because every static helper reaches the config through instance.
 */
package me.PM2.monthlycrate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.PM2.monthlycrate.animations.display.DisplayAnimation;
import me.PM2.monthlycrate.animations.pyramid.PrePyramidAnimation;
import me.PM2.monthlycrate.animations.spinning.SpinningAnimation;
import me.PM2.monthlycrate.animations.spinning.SpinningAnimation2;
import me.PM2.monthlycrate.commands.GiveCrateCommand;
import me.PM2.monthlycrate.config.ConfigChecker;
import me.PM2.monthlycrate.config.SimpleConfig;
import me.PM2.monthlycrate.listeners.MonthlyCrateHitListener;
import me.PM2.monthlycrate.utils.BaseReward;
import me.PM2.monthlycrate.utils.Common;
import me.PM2.monthlycrate.utils.PreRewardGiveEvent;
import me.PM2.monthlycrate.utils.SkullProfile;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class MonthlyCrate extends JavaPlugin implements Listener {

    private static MonthlyCrate instance;
    /**
     * Every stand the animations spawn is added through registerStand, so that endOpening (within
     * 6 blocks) and onDisable can find it and remove it.
     */
    private static final List<ArmorStand> crateStands = new ArrayList<>();

    public static SimpleConfig messages;
    public static boolean debug;
    public static int flagMode, flowCounter;

    // players opening a crate, the open crates' block locations and what each opening still has to reveal
    public static final Set<Player> activePlayers = new HashSet<>();
    public static final List<Location> crateLocations = new ArrayList<>();
    /**
     * Set to the reward count, which openCrate always makes 10, when an opening starts; endOpening
     * removes it.
     */
    public static final Map<Player, Integer> remainingRewards = new HashMap<>();
    public static final Map<UUID, Integer> spinCounts = new HashMap<>();
    public static final Set<UUID> finished = new HashSet<>();
    /**
     * Keyed by the clicked block's location, so a lookup has to rebuild those exact block
     * coordinates.
     */
    public static final Map<Location, PreRewardGiveEvent> openings = new HashMap<>();

    @Override
    public void onEnable() {
        instance = this;
        // The order matters: the bundled config is written if it is absent,
        // ConfigChecker.applyDefaults runs, and copyDefaults plus saveConfig write any missing
        // keys to disk before debug is read.
        saveDefaultConfig();
        ConfigChecker.applyDefaults();
        getConfig().options().copyDefaults(true);
        saveConfig();
        debug = getConfig().getBoolean("Settings.ShowDebugMessages");
        messages = new SimpleConfig(this, "messages.yml");
        getServer().getPluginManager().registerEvents(new MonthlyCrateHitListener(), this);
        // The plugin also listens itself, for onCrateUse.
        getServer().getPluginManager().registerEvents(this, this);
        Common.registerCommand(new GiveCrateCommand());
    }

    @Override
    public void onDisable() {
        // the server stops: no task runs any more, so the stands still standing go now
        new MonthlyCrate$2(crateStands.toArray(new ArmorStand[0])).run();
    }

    public static MonthlyCrate getInstance() {
        return instance;
    }

    public static List<ArmorStand> getCrateStands() {
        return crateStands;
    }

    public static boolean isCrateStand(ArmorStand stand) {
        return crateStands.contains(stand);
    }

    /**
     * ArrayList allows duplicates, so a stand registered twice stays listed after one
     * unregisterStand, which drops only the first match.
     */
    public static void registerStand(ArmorStand stand) {
        crateStands.add(stand);
    }

    public static void unregisterStand(ArmorStand stand) {
        crateStands.remove(stand);
    }

    // where a reward stand goes
    public static void clearLocation(Location location) {
        location.getWorld().playEffect(location, Effect.MOBSPAWNER_FLAMES, 1);
    }

    // the crate a crate item stands for (same material and display name as its configured item), or null
    public static String getCrateName(ItemStack item) {
        // Null items, items without meta and a config without a Crates section all give null, so
        // callers can pass any held item.
        if (item == null || !item.hasItemMeta() || getInstance().getConfig().getConfigurationSection("Crates") == null) {
            return null;
        }
        for (String crate : getInstance().getConfig().getConfigurationSection("Crates").getKeys(false)) {
            // Each crate's item is rebuilt from config on every call. The first crate in key order
            // whose material and display name match wins; lore and skull texture are not compared.
            ItemStack crateItem = createCrateItem(crate);
            if (crateItem.getType() == item.getType() && crateItem.getItemMeta().getDisplayName().equals(item.getItemMeta().getDisplayName())) {
                return crate;
            }
        }
        return null;
    }

    public static boolean isCrateItem(ItemStack item) {
        return getCrateName(item) != null;
    }

    // a reward item of an opening: its first lore line is its reward's path in config.yml
    public static boolean isProtectedItem(ItemStack item) {
        // The lore path that openCrate writes, such as Crates.<crate>.Rewards.<key>, must still
        // exist in config.yml; once a reward is removed from the config, its old items no longer
        // count.
        return item.hasItemMeta() && item.getItemMeta().hasLore()
                && item.getItemMeta().getLore().get(0).startsWith("Crates.")
                && getInstance().getConfig().contains(item.getItemMeta().getLore().get(0));
    }

    public static ItemStack createCrateItem(String crate) {
        String path = "Crates." + crate + ".Item";
        ItemStack item = createItem(path, new ArrayList<>());
        // Texture is optional; without it the item stays as createItem built it.
        String texture = getInstance().getConfig().getString(path + ".Texture");
        if (texture != null) {
            new SkullProfile(texture).applyTo(item);
        }
        return item;
    }

    // an item from Material, Name and Lore at the path; the given lore lines come first
    private static ItemStack createItem(String path, List<String> lore) {
        FileConfiguration config = getInstance().getConfig();
        // Falls back to CHEST when Material is missing and to an empty name when Name is missing.
        ItemStack item = new ItemStack(Material.getMaterial(config.getString(path + ".Material", "CHEST")));
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Common.colorize(config.getString(path + ".Name", "")));
        // The given list is changed in place, so callers pass a fresh mutable list. openCrate
        // wraps its singletonList in an ArrayList because addAll on the immutable list would
        // throw.
        lore.addAll(Common.colorizeAll(config.getStringList(path + ".Lore")));
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    // the crate item in hand, right-clicked on a block: the listener leaves this one to the main class
    @EventHandler
    public void onCrateUse(PlayerInteractEvent event) {
        // Only block right-clicks count, so a crate item used in the air does nothing here.
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        String crate = getCrateName(event.getItem());
        if (crate == null) {
            return;
        }
        // The event is cancelled before the busy check, so the crate item is never placed, and a
        // player already opening a crate keeps it.
        event.setCancelled(true);
        Player player = event.getPlayer();
        if (activePlayers.contains(player)) {
            return;
        }
        // One crate item is consumed before the opening starts. It stays consumed even when an
        // unknown animation ends the opening at once.
        event.getItem().setAmount(event.getItem().getAmount() - 1);
        openCrate(player, crate, event.getClickedBlock().getLocation());
    }

    public static void openCrate(Player player, String crate, Location location) {
        FileConfiguration config = getInstance().getConfig();
        String path = "Crates." + crate;
        // ten rewards (as many as the spinning animations reveal) in random order, repeated when the crate has fewer
        List<String> keys = new ArrayList<>(config.getConfigurationSection(path + ".Rewards").getKeys(false));
        Collections.shuffle(keys);
        List<ItemStack> rewards = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            String rewardPath = path + ".Rewards." + keys.get(i % keys.size());
            // The reward's config path becomes its first lore line, which isProtectedItem later
            // checks for.
            rewards.add(createItem(rewardPath, new ArrayList<>(Collections.singletonList(rewardPath))));
        }
        PreRewardGiveEvent event = new PreRewardGiveEvent(player, location, rewards,
                new BaseReward(path + ".BaseReward"), config.getDouble(path + ".BaseReward.Chance", 100));
        // Listeners see the event before the opening is recorded below.
        Bukkit.getPluginManager().callEvent(event);
        // All four entries must be in place before an animation starts, since animations read
        // openings and endOpening clears these same keys.
        activePlayers.add(player);
        crateLocations.add(location);
        remainingRewards.put(player, rewards.size());
        openings.put(location, event);
        // The crate's own Animation overrides Settings.Animation. If both are missing, switching
        // on a null string throws NullPointerException.
        String animation = config.getString(path + ".Animation", config.getString("Settings.Animation"));
        switch (animation) {
            case "display":
                new DisplayAnimation(event).start();
                break;
            case "pyramid":
                new PrePyramidAnimation(event).start();
                break;
            case "spinning":
                new SpinningAnimation(event).start();
                break;
            case "spinning2":
                new SpinningAnimation2(event).start();
                break;
            default:
                Bukkit.getConsoleSender().sendMessage("[MonthlyCrate] Unknown animation " + animation + " of crate " + crate);
                // An unknown name ends the opening at once, which removes the entries just added.
                endOpening(player, location);
        }
    }

    // an opening is over: its stands still standing go and the player is free again
    public static void endOpening(Player player, Location location) {
        List<ArmorStand> leftovers = new ArrayList<>();
        for (ArmorStand stand : crateStands) {
            // The world check comes first because Location.distance throws for locations in
            // different worlds. Any registered stand within 6 blocks counts.
            if (stand.getWorld().equals(location.getWorld()) && stand.getLocation().distance(location) < 6) {
                leftovers.add(stand);
            }
        }
        // Removal is left to a task on the next tick, which works on its own array copy of the
        // stands. The bookkeeping below is cleared now, so the player can open another crate
        // straight away.
        new MonthlyCrate$1(leftovers.toArray(new ArmorStand[0])).runTask(getInstance());
        activePlayers.remove(player);
        crateLocations.remove(location);
        remainingRewards.remove(player);
        openings.remove(location);
    }
}
