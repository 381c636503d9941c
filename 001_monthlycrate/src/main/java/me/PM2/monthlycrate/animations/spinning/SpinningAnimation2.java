package me.PM2.monthlycrate.animations.spinning;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.utils.ArmorStandBuilder;
import me.PM2.monthlycrate.utils.PreRewardGiveEvent;
import me.PM2.monthlycrate.utils.RepeatingTaskHelper;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;

/**
 * Shows the opening's prizes on a turning wheel above the crate, the first eight on top and the rest at the side,
 * each over a stand carrying its name; then picks one, and SpinningAnimation2$1 (top) or $2 (side) hands it on to
 * SpinningEnd, which gives what the opening collected.
 */
public class SpinningAnimation2 {

    private static final int TOP = 8;
    private static final int SPIN_TICKS = 60;
    private static final double RADIUS = 1.4;

    // the wheels turning, by their crate block's location: SpinningEnd takes the prizes collected from here
    static final Map<Location, SpinningAnimation2> running = new HashMap<>();

    final ArmorStand[] topStands;
    final ArmorStand[] bottomStands;
    final ArmorStand[] sideStands;
    final ArmorStand[] sideBottomStands;
    // the prize won
    final List<ItemStack> collected = new ArrayList<>();
    // every stand showing a prize
    final List<ArmorStand> prizes = new ArrayList<>();
    // the crate block: the wheel turns above it and the prize won comes down to it
    final Block anchor;
    private final PreRewardGiveEvent event;

    public SpinningAnimation2(PreRewardGiveEvent event) {
        this.event = event;
        this.anchor = event.getLocation().getBlock();
        int count = event.getRewards().size();
        this.topStands = new ArmorStand[Math.min(count, TOP)];
        this.bottomStands = new ArmorStand[this.topStands.length];
        this.sideStands = new ArmorStand[count - this.topStands.length];
        this.sideBottomStands = new ArmorStand[this.sideStands.length];
    }

    public void start() {
        running.put(this.anchor.getLocation(), this);
        List<ItemStack> rewards = this.event.getRewards();
        for (int i = 0; i < rewards.size(); i++) {
            ItemStack prize = rewards.get(i);
            ArmorStand stand = spawn(new ArmorStandBuilder(place(i, 0.0, 0.0)).setHandItem(prize));
            ArmorStand below = spawn(new ArmorStandBuilder(place(i, 0.0, -0.8)).makeSmall().setCustomName(true, prize.getItemMeta().getDisplayName()));
            if (i < TOP) {
                this.topStands[i] = stand;
                this.bottomStands[i] = below;
            } else {
                this.sideStands[i - TOP] = stand;
                this.sideBottomStands[i - TOP] = below;
            }
        }
        RepeatingTaskHelper spin = new RepeatingTaskHelper();
        spin.setTaskId(Bukkit.getScheduler().scheduleSyncRepeatingTask(MonthlyCrate.getInstance(), () -> {
            spin.increment();
            double turn = spin.getCounter() / 10.0;
            for (int i = 0; i < rewards.size(); i++) {
                (i < TOP ? this.topStands[i] : this.sideStands[i - TOP]).teleport(place(i, turn, 0.0));
                (i < TOP ? this.bottomStands[i] : this.sideBottomStands[i - TOP]).teleport(place(i, turn, -0.8));
            }
            if (spin.getCounter() < SPIN_TICKS) {
                return;
            }
            spin.cancel();
            int numberPrize = ThreadLocalRandom.current().nextInt(rewards.size());
            (numberPrize < TOP ? new SpinningAnimation2$1(this, numberPrize) : new SpinningAnimation2$2(this, numberPrize)).runTask(MonthlyCrate.getInstance());
        }, 1L, 1L));
    }

    // prize i, turned on by turn places: the top ones on a ring 2.5 blocks above the crate, the side ones on a wider
    // ring a block lower
    private Location place(int i, double turn, double height) {
        boolean top = i < TOP;
        int count = top ? this.topStands.length : this.sideStands.length;
        double angle = 2 * Math.PI * ((top ? i : i - TOP) + turn) / count;
        double radius = top ? RADIUS : RADIUS + 1.0;
        return this.anchor.getLocation().add(0.5 + radius * Math.cos(angle), (top ? 2.5 : 1.5) + height, 0.5 + radius * Math.sin(angle));
    }

    private ArmorStand spawn(ArmorStandBuilder builder) {
        ArmorStand stand = builder.disableGravity().makeInvisible().disableBasePlate().build();
        MonthlyCrate.registerStand(stand);
        this.prizes.add(stand);
        return stand;
    }
}
