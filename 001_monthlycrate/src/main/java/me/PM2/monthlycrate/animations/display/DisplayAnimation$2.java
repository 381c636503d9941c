/*
 * Holds a BukkitTask and cancels it when run, so scheduling this runnable with a delay stops that
 * task at that moment.
 */
package me.PM2.monthlycrate.animations.display;

import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

class DisplayAnimation$2
  extends BukkitRunnable
{
  final DisplayAnimation animation;
  private final BukkitTask task;
  
  DisplayAnimation$2(DisplayAnimation animation, BukkitTask task)
  {
    this.animation = animation;
    this.task = task;
  }
  
  @Override
  public void run()
  {
    this.task.cancel();
  }
}
