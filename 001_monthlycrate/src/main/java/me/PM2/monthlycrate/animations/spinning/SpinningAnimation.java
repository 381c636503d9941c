package me.PM2.monthlycrate.animations.spinning;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.utils.ArmorStandBuilder;
import me.PM2.monthlycrate.utils.PreRewardGiveEvent;
import me.PM2.monthlycrate.utils.RepeatingTaskHelper;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Turns the opening's rewards once round the crate on a ring of stands, then reveals them one by one
 * (SpinningAnimation$1) while SpinningAnimationTask plays the spin's effects and gives the base reward.
 */
public class SpinningAnimation {

    // SpinningAnimation$1$2 to $1$11 reveal the stands 0 to 9
    private static final int RING = 10;
    private static final int SPIN_TICKS = 40;
    private static final double RADIUS = 1.6;

    static boolean controlFlag;

    final Player player;
    final UUID owner;
    private final PreRewardGiveEvent event;
    // per reward: the stand holding its name above the stand holding the item
    final ArmorStand[] holderStands = new ArmorStand[RING];
    final ArmorStand[] itemStands = new ArmorStand[RING];
    // the random blocks in the middle, taken away with the last reward
    ArmorStand[] extraStands = new ArmorStand[0];
    final List<ItemStack> rewardItems = new ArrayList<>();
    // the reward being revealed (1 to 10) and whether its reveal takes the extra stands away
    int stage;
    boolean removeExtraStands;
    // a spin plays one effect per reward; the reveals follow each other every delay ticks
    int step = RING;
    long delay = 8L;

    public SpinningAnimation(PreRewardGiveEvent event) {
        this.event = event;
        this.player = event.getPlayer();
        this.owner = this.player.getUniqueId();
    }

    public void start() {
        Location center = this.event.getLocation().clone().add(0.5, 1.0, 0.5);
        List<ItemStack> rewards = this.event.getRewards();
        for (int i = 0; i < RING; i++) {
            ItemStack reward = rewards.get(i);
            this.itemStands[i] = spawn(new ArmorStandBuilder(ringLocation(center, i, 0.0)).setHandItem(reward));
            this.holderStands[i] = spawn(new ArmorStandBuilder(ringLocation(center, i, 0.8)).makeSmall()
                    .setCustomName(true, reward.getItemMeta().getDisplayName()));
        }
        createRandomBlock(center.clone().add(0.0, 1.0, 0.0), this.event);
        // no spin waits after this one
        MonthlyCrate.spinCounts.put(this.owner, 0);
        RepeatingTaskHelper spin = new RepeatingTaskHelper();
        spin.setTaskId(Bukkit.getScheduler().scheduleSyncRepeatingTask(MonthlyCrate.getInstance(), () -> {
            spin.increment();
            // a quarter of a place a tick: one full turn
            double turn = spin.getCounter() / 4.0;
            for (int i = 0; i < RING; i++) {
                this.itemStands[i].teleport(ringLocation(center, i + turn, 0.0));
                this.holderStands[i].teleport(ringLocation(center, i + turn, 0.8));
            }
            if (spin.getCounter() < SPIN_TICKS) {
                return;
            }
            spin.cancel();
            new SpinningAnimationTask(this, this.event.getLocation(), this.event).runTask(MonthlyCrate.getInstance());
            new SpinningAnimation$1(this, this.event, this.event.getLocation()).runTaskTimer(MonthlyCrate.getInstance(), this.delay, this.delay);
        }, 1L, 1L));
    }

    // a stand in the middle wearing the material of one of the rewards, picked at random
    void createRandomBlock(Location location, PreRewardGiveEvent event) {
        List<ItemStack> rewards = event.getRewards();
        ItemStack block = new ItemStack(rewards.get(ThreadLocalRandom.current().nextInt(rewards.size())).getType());
        this.extraStands = Arrays.copyOf(this.extraStands, this.extraStands.length + 1);
        this.extraStands[this.extraStands.length - 1] = spawn(new ArmorStandBuilder(location).setHelmet(block));
    }

    private static Location ringLocation(Location center, double place, double height) {
        double angle = 2 * Math.PI * place / RING;
        return center.clone().add(RADIUS * Math.cos(angle), height, RADIUS * Math.sin(angle));
    }

    private static ArmorStand spawn(ArmorStandBuilder builder) {
        ArmorStand stand = builder.disableGravity().makeInvisible().disableBasePlate().build();
        MonthlyCrate.registerStand(stand);
        return stand;
    }
}
