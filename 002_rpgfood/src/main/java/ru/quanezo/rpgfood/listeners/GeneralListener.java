/*
 * Handles events for custom foods, which are items carrying an RF_ID string in their NBT. Crafting
 * and eating are gated by permissions. Eating also checks that the food exists, the player's
 * cooldown and the optional full-health and full-hunger blocks, then applies the effects and
 * starts the cooldown through FoodManager. Mobs spawned for an excluded reason get a per-food
 * metadata tag, and when a mob dies each food rolls its own drop.
 */
package ru.quanezo.rpgfood.listeners;

import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

import ru.quanezo.rpgfood.RPGFood;
import ru.quanezo.rpgfood.cfg.Lang;
import ru.quanezo.rpgfood.hooks.Hook;
import ru.quanezo.rpgfood.manager.objects.Food;
import ru.quanezo.rpgfood.nbt.NBTItem;
import ru.quanezo.rpgfood.utils.Utils;

public class GeneralListener implements Listener {

    private RPGFood plugin;
    /**
     * The food id is appended to this prefix, so each food has its own no-drop marker.
     */
    private final String nodrop;

    public GeneralListener(RPGFood plugin) {
        this.plugin = plugin;
        this.nodrop = "RF_NO_DROP_";
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onCraftItem(CraftItemEvent e) {
        ItemStack item = e.getCurrentItem();
        if (item == null)
            return;
        NBTItem nbt = new NBTItem(item);
        if (!nbt.hasKey("RF_ID")) {
            return;
        }

        Player p = (Player) e.getWhoClicked();
        String id = nbt.getString("RF_ID");
        // Crafting needs rpgfood.craft plus one of the workbench node, its wildcard or the id
        // node. For example, rpgfood.craft with rpgfood.craft.workbench.apple allows only the
        // apple id.
        if (!p.hasPermission("rpgfood.craft") || (!p.hasPermission("rpgfood.craft.workbench")
                && !p.hasPermission("rpgfood.craft.workbench.*")
                && !p.hasPermission("rpgfood.craft.workbench." + id))) {
            p.sendMessage(Lang.Prefix.toMsg() + Lang.Craft_NoPerm.toMsg());
            e.setCancelled(true);
            return;
        }
    }

    @EventHandler
    public void onConsume(PlayerItemConsumeEvent e) {
        ItemStack i = e.getItem();
        // processFood returns true for items without RF_ID, so ordinary food is unaffected; a
        // false result cancels eating and the item stays.
        boolean success = this.processFood(i, e.getPlayer());
        if (!success)
            e.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onConsume(PlayerInteractEvent e) {
        if (e.getHand() == EquipmentSlot.OFF_HAND) {
            return;
        }
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        ItemStack i = e.getItem();
        if (i == null || i.getType() == Material.AIR) {
            return;
        }
        // Edible materials are handled by the consume event, so this path only covers non-edible
        // RF_ID items eaten by right-click.
        if (i.getType().isEdible()) {
            return;
        }
        NBTItem nbt = new NBTItem(i);
        if (!nbt.hasKey("RF_ID")) {
            return;
        }
        // The event is cancelled before the checks, so the item's normal right-click use never
        // happens, whether or not eating succeeds.
        e.setCancelled(true);

        boolean success = this.processFood(i, e.getPlayer());
        if (!success)
            return;
        i.setAmount(i.getAmount() - 1);
    }

    /**
     * Items without RF_ID pass straight through. Otherwise each check in order sends its message
     * and returns false, and effects and the cooldown apply only after every check passes.
     */
    private boolean processFood(ItemStack i, Player p) {
        NBTItem nbt = new NBTItem(i);
        if (!nbt.hasKey("RF_ID")) {
            return true;
        }

        String id = nbt.getString("RF_ID");
        if (!p.hasPermission("rpgfood.eat") && !p.hasPermission("rpgfood.eat." + id) && !p.hasPermission("rpgfood.eat.*")) {
            p.sendMessage(Lang.Prefix.toMsg() + Lang.Food_NoPerm.toMsg());
            return false;
        }

        Food f = plugin.getFoodManager().getFoodById(id);
        // An item whose food was removed from the files and reloaded is no longer a food.
        if (f == null) {
            p.sendMessage(Lang.Prefix.toMsg() + Lang.Food_Invalid.toMsg());
            return false;
        }
        if (this.plugin.getFoodManager().isOnCd(p, id)) {
            p.sendMessage(Lang.Prefix.toMsg() + Lang.Food_Cooldown.toMsg().replace("%s", this.plugin.getFoodManager().getCooldown(p, id) + ""));
            return false;
        }
        // Health counts as full only at exactly the maximum, while hunger counts as full at food
        // level 20 or more. Each block applies only when the food restores that stat and its
        // config flag is on.
        if (f.getHealth() > 0 && this.plugin.getCM().getCFG().stop_FullHp && p.getHealth() == p.getMaxHealth()) {
            p.sendMessage(Lang.Prefix.toMsg() + Lang.Food_FullHp.toMsg());
            return false;
        }
        if (f.getHunger() > 0 && this.plugin.getCM().getCFG().stop_FullHunger && p.getFoodLevel() >= 20) {
            p.sendMessage(Lang.Prefix.toMsg() + Lang.Food_FullHunger.toMsg());
            return false;
        }
        f.applyEffects(p);
        if (f.getCooldown() > 0) {
            this.plugin.getFoodManager().setCd(p, f);
        }
        return true;
    }

    @EventHandler
    public void onSpawn(CreatureSpawnEvent e) {
        String r = e.getSpawnReason().name();
        // Mark mobs spawned for an excluded reason so they never drop that food
        for (Food f : this.plugin.getFoodManager().getFood()) {
            if (f.getReasons().contains(r)) {
                // Spawn reasons are compared by enum name; for example, a food listing SPAWNER
                // tags spawner mobs with RF_NO_DROP_ plus that food's id.
                e.getEntity().setMetadata(this.nodrop + f.getId(), new FixedMetadataValue(plugin, "yes"));
            }
        }
    }

    @EventHandler
    public void onDeath(EntityDeathEvent e) {
        LivingEntity li = e.getEntity();
        if (li instanceof Player || li instanceof ArmorStand) {
            return;
        }
        String w = li.getWorld().getName();
        for (Food f : this.plugin.getFoodManager().getFood()) {
            if (li.hasMetadata(this.nodrop + f.getId())) {
                continue;
            }
            if (!f.getWorlds().contains(w)) {
                continue;
            }
            // MythicMobs mobs match only the food's MythicMobs names and skip the entity-type
            // list; other mobs match by EntityType name.
            if (Hook.MYTHIC_MOBS.isEnabled() && this.plugin.getHM().getMM().isMythicMob(li)) {
                String name = this.plugin.getHM().getMM().getMythicNameByEntity(li);
                if (!f.getMythicMobs().contains(name)) {
                    continue;
                }
            } else {
                if (!f.getEntityTypes().contains(li.getType().name())) {
                    continue;
                }
            }
            // The chance is a percentage: with 25, a roll below 25 on the 0–100 range adds one
            // built item. Each food rolls on its own, so one death can drop several foods.
            if (Utils.getRandDouble(0, 100) < f.getDropChance()) {
                e.getDrops().add(f.build());
            }
        }
    }

}
