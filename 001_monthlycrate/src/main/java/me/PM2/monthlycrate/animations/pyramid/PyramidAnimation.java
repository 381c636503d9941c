package me.PM2.monthlycrate.animations.pyramid;

import java.util.ArrayList;
import java.util.List;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.utils.ArmorStandBuilder;
import me.PM2.monthlycrate.utils.PreRewardGiveEvent;
import me.PM2.monthlycrate.utils.RepeatingTaskHelper;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Runs every tick: draws a turning particle pyramid above the crate and, every {@code delay} ticks, reveals one of
 * the opening's five rewards on the stands behind it, from the outer ones to the middle one; then ends the opening.
 */
public class PyramidAnimation implements Runnable {

    private final RepeatingTaskHelper task;
    private final double size;
    private final int delay;
    final World world;
    private final Location location;
    private final Material material;
    private final double height;
    private final double step;
    private final double angle;
    private final int particleCount;
    private final double speed;

    final Player player;
    private final List<ItemStack> rewards;
    private final PreRewardGiveEvent event;
    final ArmorStand[] armorStands = new ArmorStand[5];
    final ArmorStand[] nameStands = new ArmorStand[5];
    final List<ItemStack> rewardItems = new ArrayList<>();

    PyramidAnimation(RepeatingTaskHelper task, double size, int delay, World world, Location location, Material material,
                     double height, double step, double angle, int particleCount, double speed) {
        this.task = task;
        this.size = size;
        this.delay = delay;
        this.world = world;
        this.location = location;
        this.material = material;
        this.height = height;
        this.step = step;
        this.angle = angle;
        this.particleCount = particleCount;
        this.speed = speed;
        // The pyramid stands two blocks above the top of the crate block, whose opening holds the event
        this.event = MonthlyCrate.openings.get(new Location(world, location.getBlockX(), location.getBlockY() - 3, location.getBlockZ()));
        this.player = event.getPlayer();
        this.rewards = event.getRewards();
        // Five stands on a half circle behind the crate, each with an invisible stand that shows its reward's name
        for (int i = 0; i < armorStands.length; i++) {
            final double standAngle = Math.PI * i / (armorStands.length - 1);
            final Location standLoc = location.clone().add(Math.cos(standAngle) * (size + 1.5), -2.0, Math.sin(standAngle) * (size + 1.5));
            armorStands[i] = new ArmorStandBuilder(standLoc).disableGravity().disableBasePlate().build();
            nameStands[i] = new ArmorStandBuilder(standLoc).disableGravity().makeInvisible().build();
            MonthlyCrate.registerStand(armorStands[i]);
            MonthlyCrate.registerStand(nameStands[i]);
        }
    }

    @Override
    public void run() {
        task.increment();
        final int tick = task.getCounter();
        drawPyramid(Math.toRadians(angle * tick));
        if (tick % delay != 0) {
            return;
        }
        // Rewards 0..4 on stands 0, 4, 1, 3, 2; $7, $8 and $9 are the fuller forms of $1, $3 and $5 (rewards 0, 2 and 4)
        switch (tick / delay) {
            case 1:
                new PyramidAnimation$7(this, rewards, event).runTask(MonthlyCrate.getInstance());
                break;
            case 2:
                new PyramidAnimation$2(this, rewards, event).runTask(MonthlyCrate.getInstance());
                break;
            case 3:
                new PyramidAnimation$8(this, rewards, event).runTask(MonthlyCrate.getInstance());
                break;
            case 4:
                new PyramidAnimation$4(this, rewards, event).runTask(MonthlyCrate.getInstance());
                break;
            case 5:
                new PyramidAnimation$9(this, rewards, event).runTask(MonthlyCrate.getInstance());
                break;
            case 7:
                task.cancel();
                MonthlyCrate.endOpening(player, event.getLocation());
                break;
        }
    }

    // The four base edges and the four edges up to the apex, turned by the given angle
    private void drawPyramid(double rotation) {
        final ItemStack data = new ItemStack(material);
        for (int corner = 0; corner < 4; corner++) {
            final double a = rotation + Math.PI / 2 * corner;
            final double x = Math.cos(a) * size;
            final double z = Math.sin(a) * size;
            final double nextX = Math.cos(a + Math.PI / 2) * size;
            final double nextZ = Math.sin(a + Math.PI / 2) * size;
            for (double t = 0; t < 1; t += step) {
                particle(x + (nextX - x) * t, 0, z + (nextZ - z) * t, data);
                particle(x * (1 - t), height * t, z * (1 - t), data);
            }
        }
        particle(0, height, 0, data);
    }

    private void particle(double x, double y, double z, ItemStack data) {
        world.spawnParticle(Particle.ITEM_CRACK, location.clone().add(x, y, z), particleCount, 0.0, 0.0, 0.0, speed, data);
    }
}
