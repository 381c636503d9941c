package cancelrewards;

import me.PM2.monthlycrate.utils.PreRewardGiveEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

// Test plug-in (target/test-classes/plugin.yml): another plug-in that cancels every crate's reward commands.
public class CancelRewards extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onPreRewardGive(PreRewardGiveEvent event) {
        event.setCancelled(true);
    }
}
