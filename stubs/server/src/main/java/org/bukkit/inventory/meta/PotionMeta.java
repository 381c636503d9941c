// Stand-in for the Bukkit API (server stand-in, stubs/server).
package org.bukkit.inventory.meta;

import java.util.Arrays;
import java.util.List;
import org.bukkit.Color;

/** The meta of potions: a custom colour. */
public class PotionMeta extends ItemMeta {
    private Color color;

    protected PotionMeta() {
    }

    public boolean hasColor() { return color != null; }
    public Color getColor() { return color; }
    public void setColor(Color color) { this.color = color; }

    @Override
    protected List<Object> extra() { return Arrays.asList(color); }

    @Override
    public PotionMeta clone() { return (PotionMeta) super.clone(); }
}
