package me.PM2.monthlycrate.items;

import org.bukkit.Material;

// Blocks on 1.13 and later servers; the server knows which materials are blocks.
public class Blocks2 {

    public static boolean isBlock(Material material){
        return material.isBlock();
    }
}
