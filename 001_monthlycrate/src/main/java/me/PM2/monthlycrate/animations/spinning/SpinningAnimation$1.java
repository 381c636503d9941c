/*
 * Drives the reveal phase from a per-opening counter. Each run advances the counter, records the
 * current stage on the shared SpinningAnimation and runs that stage's reveal directly on the
 * current tick. SpinningEnd also builds one by hand to reuse the first reveal for a single prize.
 */
package me.PM2.monthlycrate.animations.spinning;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.utils.PreRewardGiveEvent;

import org.bukkit.Location;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Runs every animation.delay ticks after the spin: each run reveals the next stand through its SpinningAnimation$1$N,
 * with the stage that reveal checks set and the extra stands going with the last one; the run after it ends the opening.
 */
class SpinningAnimation$1 extends BukkitRunnable {
    final SpinningAnimation animation;
    private final PreRewardGiveEvent event;
    private final Location removeLoc;
    /**
     * Counts the runs done so far. With ten item stands, runs 0 to 9 reveal and run 10 ends the
     * opening, so with a delay of 8 ticks the opening ends 88 ticks after the spin.
     */
    private int revealed;

    SpinningAnimation$1(SpinningAnimation animation, PreRewardGiveEvent event, Location removeLoc) {
        this.animation = animation;
        this.event = event;
        this.removeLoc = removeLoc;
    }

    @Override
    public void run() {
        int index = this.revealed++;
        if (index == this.animation.itemStands.length) {
            this.cancel();
            MonthlyCrate.endOpening(this.animation.player, this.removeLoc);
            return;
        }
        // Stage is one-based: index 0 gives stage 1 and index 9 gives stage 10, the only stage
        // with removeExtraStands true.
        this.animation.stage = index + 1;
        this.animation.removeExtraStands = index == this.animation.itemStands.length - 1;
        // run() is called directly, so the reveal happens within this tick instead of being
        // scheduled.
        reveal(index).run();
    }

    private BukkitRunnable reveal(int index) {
        switch (index) {
            case 0:
                return new SpinningAnimation$1$2(this, this.event);
            case 1:
                return new SpinningAnimation$1$3(this, this.event);
            case 2:
                return new SpinningAnimation$1$4(this, this.event);
            case 3:
                return new SpinningAnimation$1$5(this, this.event);
            case 4:
                return new SpinningAnimation$1$6(this, this.event);
            case 5:
                return new SpinningAnimation$1$7(this, this.event);
            case 6:
                return new SpinningAnimation$1$8(this, this.event);
            case 7:
                // The last three reveals also receive the crate location.
                return new SpinningAnimation$1$9(this, this.event, this.removeLoc);
            case 8:
                return new SpinningAnimation$1$10(this, this.event, this.removeLoc);
            // Any index past 8 maps here. While itemStands has ten entries, only index 9 reaches
            // it.
            default:
                return new SpinningAnimation$1$11(this, this.event, this.removeLoc);
        }
    }
}
