package me.PM2.monthlycrate;

import org.bukkit.entity.ArmorStand;
import org.bukkit.scheduler.BukkitRunnable;

class MonthlyCrate$1 extends BukkitRunnable
{
    private final ArmorStand[] stand;
    
    MonthlyCrate$1(final ArmorStand[] stands) {
        super();
        this.stand = stands;
    }
    
    @SuppressWarnings("synthetic-access")
    public void run()
    {
        for (int x = 0; x < this.stand.length; ++x) {
            // Stands are untracked (unregisterStand) before removal; a null entry ends the loop and leaves
            // later stands.
            MonthlyCrate.unregisterStand(this.stand[x]);
            this.stand[x].remove();
        }
    }
}
