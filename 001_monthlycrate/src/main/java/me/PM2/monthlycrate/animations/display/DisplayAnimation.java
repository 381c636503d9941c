/*
 * Places the display opening's stands and schedules every later step relative to one reveal delay
 * read from config, all on the server's main-thread scheduler.
 */
package me.PM2.monthlycrate.animations.display;

import java.util.ArrayList;
import java.util.List;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.utils.ArmorStandBuilder;
import me.PM2.monthlycrate.utils.PreRewardGiveEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

// The display animation: a chest stand on the crate block and three stands behind it holding the first three rewards.
// Particles rise around the crate until the reveal (Settings.RevealDelay ticks), when DisplayAnimation$3 gives the
// rewards and removes the stands; the opening ends one tick later.
public class DisplayAnimation {

    final PreRewardGiveEvent event;
    final Player player;
    final Location origin;
    final World world;
    final ArmorStand[] displayStands = new ArmorStand[3];
    final List<ItemStack> givenItems = new ArrayList<>();
    ArmorStand crateStand;
    String cratePath;
    boolean running;

    public DisplayAnimation(PreRewardGiveEvent event) {
        this.event = event;
        this.player = event.getPlayer();
        // the middle of the crate block's top
        this.origin = event.getLocation().clone().add(0.5, 1.0, 0.5);
        this.world = origin.getWorld();
    }

    public void start() {
        MonthlyCrate plugin = MonthlyCrate.getInstance();
        // Read once; every step scheduled below is timed from this same value.
        long delay = plugin.getConfig().getInt("Settings.RevealDelay");
        crateStand = stand(origin).setHelmet(new ItemStack(Material.CHEST)).makeSmall().build();
        // Each stand is registered so that endOpening can remove whatever is left.
        MonthlyCrate.registerStand(crateStand);
        for (int i = 0; i < displayStands.length; i++) {
            // From origin, stand 0 is at x −1.5, z +1.0, stand 1 at x 0, z +1.5 and stand 2 at x
            // +1.5, z +1.0, a shallow arc. Rewards 0 to 2 go into their hands, so the opening
            // needs at least three rewards.
            displayStands[i] = stand(origin.clone().add(1.5 * (i - 1), 0.0, i == 1 ? 1.5 : 1.0))
                    .setHandItem(event.getRewards().get(i)).build();
            MonthlyCrate.registerStand(displayStands[i]);
        }
        running = true;
        BukkitTask particles = new DisplayAnimation$1(this).runTaskTimer(plugin, 0L, 5L);
        BukkitTask flames = new DisplayAnimation$5(this).runTaskTimer(plugin, 0L, 10L);
        // Scheduled with runTask, so it runs once on the next tick.
        new DisplayAnimation$4(this).runTask(plugin);
        // The particle timer and the flame timer are each handed to their own $2, which runs at
        // the reveal tick.
        new DisplayAnimation$2(this, particles).runTaskLater(plugin, delay);
        new DisplayAnimation$2(this, flames).runTaskLater(plugin, delay);
        new DisplayAnimation$3(this).runTaskLater(plugin, delay);
        // delay + 1 places the end one tick after $3 runs at the reveal. endOpening then removes
        // any stands within 6 blocks of the crate block and frees the player.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            running = false;
            MonthlyCrate.endOpening(player, event.getLocation());
        }, delay + 1);
    }

    private ArmorStandBuilder stand(Location location) {
        ArmorStandBuilder builder = new ArmorStandBuilder(location).disableGravity().disableBasePlate();
        // Applies to all four stands, since each one is made through this builder.
        if (MonthlyCrate.getInstance().getConfig().getBoolean("Settings.InvisibleStands")) {
            builder.makeInvisible();
        }
        return builder;
    }
}
