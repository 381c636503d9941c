/*
 * Runs once for a side prize: adds the side stand's held item to collected, then starts
 * SpinningEnd for that side and side-bottom stand pair, repeating every tick.
 */
package me.PM2.monthlycrate.animations.spinning;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.utils.RepeatingTaskHelper;

import org.bukkit.Bukkit;
import org.bukkit.entity.ArmorStand;
import org.bukkit.scheduler.BukkitRunnable;

class SpinningAnimation2$2 extends BukkitRunnable {
    final SpinningAnimation2 animation;

    SpinningAnimation2$2(SpinningAnimation2 animation, int numberPrize) {
        this.animation = animation;
        this.numberPrize = numberPrize;
    }

    @Override
    public void run() {
        // Side arrays start at prize 8, so numberPrize 8 reads index 0 and 10 reads index 2; below
        // 8 the index is negative and throws.
        ArmorStand sideStand = this.animation.sideStands[this.numberPrize - 8];
        ArmorStand sideBottomStand = this.animation.sideBottomStands[this.numberPrize - 8];
        this.animation.collected.add(sideStand.getItemInHand());
        RepeatingTaskHelper helper = new RepeatingTaskHelper();
        helper.setTaskId(Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(MonthlyCrate.getInstance(), new SpinningEnd(helper, this.animation.prizes, this.animation.anchor.getLocation(), sideStand, sideBottomStand, this.animation.anchor, sideStand.getLocation(), sideBottomStand.getLocation()), 0L, 1L));
    }

    private final int numberPrize;
}
