package me.PM2.monthlycrate.items;

import org.bukkit.Material;

// Every other item on 1.13 and later servers: neither air, a tool nor a block.
public class Items2 {

    public static boolean isItem(Material material){
        return material != Material.AIR && !Tools2.isTool(material) && !Blocks2.isBlock(material);
    }
}
