package me.PM2.monthlycrate.utils;

import java.util.concurrent.ThreadLocalRandom;

import me.PM2.monthlycrate.MonthlyCrate;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

// A crate's base reward (config path Crates.<crate>.BaseReward): given at the end of a spin, with a chance in percent.
public class BaseReward {

    private final String path;

    public BaseReward(String path){
        this.path = path;
    }

    public String getDisplayName(){
        return Common.colorize(MonthlyCrate.getInstance().getConfig().getString(path + ".Name", ""));
    }

    public void give(Player player, double chance){
        if (ThreadLocalRandom.current().nextDouble(100) >= chance) {
            return;
        }
        for (String command : MonthlyCrate.getInstance().getConfig().getStringList(path + ".Commands")) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%target_player%", player.getName()));
        }
    }
}
