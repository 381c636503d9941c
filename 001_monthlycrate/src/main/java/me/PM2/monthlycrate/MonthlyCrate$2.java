/*
 * Scheduled task that takes each given armor stand in array order, untracks it through
 * MonthlyCrate.unregisterStand, then removes it from the world.
 */
package me.PM2.monthlycrate;

import org.bukkit.entity.ArmorStand;
import org.bukkit.scheduler.BukkitRunnable;

class MonthlyCrate$2 extends BukkitRunnable
{
    private final ArmorStand[] stand;
    
    MonthlyCrate$2(final ArmorStand[] stands) {
        super();
        this.stand = stands;
    }
    
    @SuppressWarnings("synthetic-access")
    public void run()
    {
        for (int x = 0; x < this.stand.length; ++x) {
            MonthlyCrate.unregisterStand(this.stand[x]);
            this.stand[x].remove();
        }
    }
}
