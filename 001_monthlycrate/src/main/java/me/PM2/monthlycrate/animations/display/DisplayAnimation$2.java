package me.PM2.monthlycrate.animations.display;

import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

class DisplayAnimation$2
  extends BukkitRunnable
{
  final DisplayAnimation this$0;
  private final BukkitTask val$runnable;
  
  DisplayAnimation$2(DisplayAnimation animation, BukkitTask task)
  {
    this.this$0 = animation;
    this.val$runnable = task;
  }
  
  @Override
  public void run()
  {
    this.val$runnable.cancel();
  }
}
