/*
 * Starts the pyramid animation from the settings held by a PrePyramidAnimation, scheduling it on
 * the server's main thread.
 */
package me.PM2.monthlycrate.animations.pyramid;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.utils.RepeatingTaskHelper;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.scheduler.BukkitRunnable;

class PrePyramidAnimation$1 extends BukkitRunnable
{
    final PrePyramidAnimation animation;
    
    PrePyramidAnimation$1(final PrePyramidAnimation prePyramidAnimation) {
        super();
        this.animation = prePyramidAnimation;
    }
    
    public void run() {
        // The animation origin sits 2.0 blocks above the center: a center at Y 64.0 gives Y 66.0,
        // with world, X and Z unchanged.
        final Location loc = new Location(this.animation.center.getWorld(), this.animation.center.getX(), this.animation.center.getY() + 2.0, this.animation.center.getZ());
        final RepeatingTaskHelper task = new RepeatingTaskHelper();
        // Zero delay and a period of 1 tick run the animation every tick; the helper given to
        // PyramidAnimation receives the task's id.
        task.setTaskId(Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(MonthlyCrate.getInstance(), new PyramidAnimation(task, this.animation.size, this.animation.delay, this.animation.center.getWorld(), loc, this.animation.material, this.animation.height, this.animation.step, this.animation.angle, this.animation.particleCount, this.animation.speed), 0L, 1L));
    }
}
