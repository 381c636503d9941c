package me.PM2.monthlycrate.items;

import org.bukkit.Material;

// Tools under the material names of 1.13 and later servers; an animation's stand holds them like a tool.
public class Tools2 {

    public static boolean isTool(Material material){
        String name = material.name();
        return name.endsWith("_SWORD") || name.endsWith("_AXE") || name.endsWith("_PICKAXE") || name.endsWith("_SHOVEL")
                || name.endsWith("_HOE") || name.equals("BOW") || name.equals("CROSSBOW") || name.equals("TRIDENT")
                || name.equals("FISHING_ROD") || name.equals("SHEARS") || name.equals("FLINT_AND_STEEL")
                || name.equals("CARROT_ON_A_STICK");
    }
}
