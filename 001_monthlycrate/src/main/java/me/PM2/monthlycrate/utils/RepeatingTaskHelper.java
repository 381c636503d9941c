/*
 * Pairs a scheduled task's id with a counter that the task can raise on each run; cancel uses the
 * stored id.
 */
package me.PM2.monthlycrate.utils;

import org.bukkit.Bukkit;

public class RepeatingTaskHelper {

    private int taskId;
    private int counter;

    public void increment(){
        this.counter++;
    }

    public int getCounter(){
        return counter;
    }

    public void setTaskId(int taskId){
        this.taskId = taskId;
    }

    public void cancel(){
        Bukkit.getScheduler().cancelTask(this.taskId);
    }
}
