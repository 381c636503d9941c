/*
 * Runs once for the prize at index numberPrize: adds the top stand's held item to collected, then
 * starts SpinningEnd for that top and bottom stand pair, repeating every tick.
 */
package me.PM2.monthlycrate.animations.spinning;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.utils.RepeatingTaskHelper;

import org.bukkit.Bukkit;
import org.bukkit.entity.ArmorStand;
import org.bukkit.scheduler.BukkitRunnable;

class SpinningAnimation2$1 extends BukkitRunnable {
    final SpinningAnimation2 animation;

    SpinningAnimation2$1(SpinningAnimation2 animation, int numberPrize) {
        this.animation = animation;
        this.numberPrize = numberPrize;
    }

    @Override
    public void run() {
        ArmorStand topStand = this.animation.topStands[this.numberPrize];
        ArmorStand bottomStand = this.animation.bottomStands[this.numberPrize];
        this.animation.collected.add(topStand.getItemInHand());
        RepeatingTaskHelper helper = new RepeatingTaskHelper();
        // The helper is passed to SpinningEnd before scheduling and only afterwards receives the
        // task id; the delay is 0 and the period 1 tick.
        helper.setTaskId(Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(MonthlyCrate.getInstance(), new SpinningEnd(helper, this.animation.prizes, this.animation.anchor.getLocation(), topStand, bottomStand, this.animation.anchor, topStand.getLocation(), bottomStand.getLocation()), 0L, 1L));
    }

    private final int numberPrize;
}
