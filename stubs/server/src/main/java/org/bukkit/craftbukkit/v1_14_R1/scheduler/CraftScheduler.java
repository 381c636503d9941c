// Stand-in for CraftBukkit's scheduler (server stand-in, stubs/server).
package org.bukkit.craftbukkit.v1_14_R1.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** Tasks run only when the host advances the ticks; a task runs at the earliest on the tick after it was scheduled. */
public class CraftScheduler implements BukkitScheduler {
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private long currentTick;
    private int lastId;

    private final class Task implements BukkitTask {
        final int id = ++lastId;
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long nextRun;
        boolean cancelled;

        Task(Plugin plugin, Runnable runnable, long delay, long period) {
            if (plugin == null || runnable == null) throw new IllegalArgumentException("Plugin and task cannot be null");
            if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
            this.plugin = plugin;
            this.runnable = runnable;
            this.period = period;
            this.nextRun = currentTick + Math.max(1, delay);
            tasks.put(id, this);
        }

        @Override
        public int getTaskId() { return id; }

        @Override
        public Plugin getOwner() { return plugin; }

        @Override
        public boolean isSync() { return true; }

        @Override
        public boolean isCancelled() { return cancelled; }

        @Override
        public void cancel() { cancelTask(id); }
    }

    /** Host side: advances one tick and runs the tasks due. */
    public void tick() {
        currentTick++;
        List<Task> due = new ArrayList<>();
        for (Task t : tasks.values()) if (t.nextRun <= currentTick) due.add(t);
        for (Task t : due) {
            if (t.cancelled) continue;
            if (t.period > 0) t.nextRun = currentTick + t.period;
            else tasks.remove(t.id);
            try {
                t.runnable.run();
            } catch (Throwable e) {
                CraftServer.error("Task #" + t.id + " for " + t.plugin.getDescription().getFullName() + " generated an exception", e);
            }
        }
    }

    public long getCurrentTick() { return currentTick; }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) { return runTask(plugin, task).getTaskId(); }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return runTaskLater(plugin, task, delay).getTaskId(); }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return runTaskTimer(plugin, task, delay, period).getTaskId();
    }

    @Override
    public void cancelTask(int taskId) {
        Task t = tasks.remove(taskId);
        if (t != null) t.cancelled = true;
    }

    @Override
    public void cancelTasks(Plugin plugin) {
        for (Task t : new ArrayList<>(tasks.values())) if (t.plugin == plugin) cancelTask(t.id);
    }

    @Override
    public boolean isQueued(int taskId) { return tasks.containsKey(taskId); }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) { return new Task(plugin, task, 0, -1); }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return new Task(plugin, task, delay, -1); }

    /**
     * Any period below 1, including -1, is raised to 1, so the task repeats every tick;
     * CraftBukkit treats a period of -1 or less as run once.
     */
    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return new Task(plugin, task, delay, Math.max(1, period)); }
}
