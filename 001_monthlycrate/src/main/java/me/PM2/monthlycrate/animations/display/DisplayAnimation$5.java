/*
 * Plays two stacked bursts of five mob-spawner flame effects above the crate stand, one and two
 * blocks over its location.
 */
package me.PM2.monthlycrate.animations.display;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.scheduler.BukkitRunnable;

class DisplayAnimation$5
  extends BukkitRunnable
{
  final DisplayAnimation animation;
  
  DisplayAnimation$5(DisplayAnimation animation)
  {
    this.animation = animation;
  }
  
  @Override
  public void run()
  {
    Location loc = this.animation.crateStand.getLocation();
    // Entity.getLocation returns a fresh copy, so shifting loc in place never moves the stand; the
    // second add lifts it to two blocks.
    loc.add(0.0D, 1.0D, 0.0D);
    for (int i = 0; i < 5; i++) {
      this.animation.crateStand.getLocation().getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 1);
    }
    loc.add(0.0D, 1.0D, 0.0D);
    for (int i = 0; i < 5; i++) {
      this.animation.crateStand.getLocation().getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 1);
    }
  }
}
