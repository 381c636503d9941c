package me.PM2.monthlycrate.animations.spinning;

import java.util.List;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.utils.PreRewardGiveEvent;
import me.PM2.monthlycrate.utils.RepeatingTaskHelper;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;

/**
 * Run every tick for the prize SpinningAnimation2 picked: the other prizes go at once, the prize's two stands come
 * down onto the crate block (the anchor), and a second after they arrive the player gets the prizes collected and the
 * opening ends.
 */
class SpinningEnd implements Runnable {

    private static final int MOVE_TICKS = 20;
    private static final int WAIT_TICKS = 20;

    private final RepeatingTaskHelper helper;
    private final List<ArmorStand> prizes;
    private final Location target;
    private final ArmorStand stand;
    private final ArmorStand bottomStand;
    private final Block anchor;
    private final Location standStart;
    private final Location bottomStart;

    SpinningEnd(RepeatingTaskHelper helper, List<ArmorStand> prizes, Location target, ArmorStand stand, ArmorStand bottomStand, Block anchor, Location standStart, Location bottomStart) {
        this.helper = helper;
        this.prizes = prizes;
        this.target = target.add(0.5, 1.0, 0.5);
        this.stand = stand;
        this.bottomStand = bottomStand;
        this.anchor = anchor;
        this.standStart = standStart;
        this.bottomStart = bottomStart;
    }

    @Override
    public void run() {
        this.helper.increment();
        if (this.helper.getCounter() == 1) {
            for (ArmorStand prize : this.prizes) {
                if (prize != this.stand && prize != this.bottomStand) {
                    MonthlyCrate.unregisterStand(prize);
                    prize.remove();
                }
            }
        }
        if (this.helper.getCounter() <= MOVE_TICKS) {
            double part = this.helper.getCounter() / (double) MOVE_TICKS;
            this.stand.teleport(moved(this.standStart, part));
            this.bottomStand.teleport(moved(this.bottomStart, part));
            return;
        }
        if (this.helper.getCounter() < MOVE_TICKS + WAIT_TICKS) {
            return;
        }
        this.helper.cancel();
        PreRewardGiveEvent event = MonthlyCrate.openings.get(this.anchor.getLocation());
        // each prize is given as a spinning reveal gives its reward, from the prize's stand
        for (ItemStack prize : SpinningAnimation2.running.remove(this.anchor.getLocation()).collected) {
            SpinningAnimation reveal = new SpinningAnimation(event);
            this.stand.setItemInHand(prize);
            reveal.itemStands[0] = this.stand;
            reveal.holderStands[0] = this.bottomStand;
            new SpinningAnimation$1$2(new SpinningAnimation$1(reveal, event, event.getLocation()), event).run();
        }
        MonthlyCrate.endOpening(event.getPlayer(), event.getLocation());
    }

    // both stands move alike, so the prize arrives above the crate with its name below it
    private Location moved(Location from, double part) {
        Location location = from.clone();
        location.setX(from.getX() + (this.target.getX() - this.standStart.getX()) * part);
        location.setY(from.getY() + (this.target.getY() - this.standStart.getY()) * part);
        location.setZ(from.getZ() + (this.target.getZ() - this.standStart.getZ()) * part);
        return location;
    }
}
