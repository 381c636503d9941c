package me.PM2.monthlycrate.animations.pyramid;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.utils.PreRewardGiveEvent;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * Sets up the pyramid animation of a crate opening: its centre on top of the crate block and the settings of the
 * particle pyramid; PrePyramidAnimation$1 then starts the PyramidAnimation.
 */
public class PrePyramidAnimation {

    final Location center;
    // half the diagonal of the pyramid's base, in blocks
    final double size = 1.5;
    // ticks between two reveals
    final int delay = 20;
    // the item whose crack particles draw the pyramid
    final Material material = Material.GOLD_INGOT;
    final double height = 2.0;
    // distance between two particles on an edge, as a part of the edge
    final double step = 0.25;
    // degrees the pyramid turns each tick
    final double angle = 4.0;
    final int particleCount = 1;
    final double speed = 0.0;

    public PrePyramidAnimation(PreRewardGiveEvent event) {
        this.center = event.getLocation().clone().add(0.5, 1.0, 0.5);
    }

    public void start() {
        new PrePyramidAnimation$1(this).runTask(MonthlyCrate.getInstance());
    }
}
