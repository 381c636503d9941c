package me.PM2.monthlycrate.items;

import org.bukkit.Material;

// Every other item on 1.8 to 1.12 servers: neither air, a tool nor a block.
public class Items {

    public static boolean isItem(Material material){
        return material != Material.AIR && !Tools.isTool(material) && !Blocks.isBlock(material);
    }
}
