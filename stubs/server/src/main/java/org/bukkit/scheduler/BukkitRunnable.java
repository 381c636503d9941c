// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** A task that schedules and cancels itself. */
public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized boolean isCancelled() { return scheduled().isCancelled(); }

    public synchronized void cancel() { Bukkit.getScheduler().cancelTask(getTaskId()); }

    public synchronized BukkitTask runTask(Plugin plugin) { return setup(Bukkit.getScheduler().runTask(plugin, this)); }

    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) { return setup(Bukkit.getScheduler().runTaskLater(plugin, this, delay)); }

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        return setup(Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period));
    }

    public synchronized int getTaskId() { return scheduled().getTaskId(); }

    private BukkitTask scheduled() {
        if (task == null) throw new IllegalStateException("Not scheduled yet");
        return task;
    }

    /**
     * A second scheduling reaches the scheduler and is then cancelled; Bukkit throws before
     * scheduling anything.
     */
    private BukkitTask setup(BukkitTask t) {
        if (task != null) {
            t.cancel();
            throw new IllegalStateException("Already scheduled as " + task.getTaskId());
        }
        return task = t;
    }
}
