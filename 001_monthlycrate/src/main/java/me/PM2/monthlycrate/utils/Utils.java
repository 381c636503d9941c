package me.PM2.monthlycrate.utils;

import org.bukkit.Bukkit;

public class Utils {

    // true on 1.8 to 1.12 servers, read from the server's CraftBukkit package (org.bukkit.craftbukkit.v1_12_R1 ...)
    public static boolean isPhaseEightToTwelve(){
        String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        int minor = Integer.parseInt(version.split("_")[1]);
        return minor >= 8 && minor <= 12;
    }
}
