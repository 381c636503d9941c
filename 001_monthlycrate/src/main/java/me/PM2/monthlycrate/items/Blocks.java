package me.PM2.monthlycrate.items;

import org.bukkit.Material;

// Blocks on 1.8 to 1.12 servers; the server knows which materials are blocks.
public class Blocks {

    public static boolean isBlock(Material material){
        return material.isBlock();
    }
}
