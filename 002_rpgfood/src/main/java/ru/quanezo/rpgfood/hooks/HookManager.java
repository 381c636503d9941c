/*
 * Detects which optional server plugins are loaded, enables the matching Hook entries, and creates
 * a MythicMobsHook when that plugin is present. setup must run before getMM is used, because the
 * field stays null until then. disable calls disable on every Hook entry.
 */
package ru.quanezo.rpgfood.hooks;

import org.bukkit.plugin.PluginManager;

import ru.quanezo.rpgfood.RPGFood;
import ru.quanezo.rpgfood.hooks.external.MythicMobsHook;

public class HookManager {

    private RPGFood plugin;
    private MythicMobsHook mm;

    public HookManager(RPGFood plugin) {
        this.plugin = plugin;
    }

    public void setup() {
        PluginManager pm = plugin.getPluginManager();
        for (Hook h : Hook.values()) {
            // An entry is enabled only when the plugin manager returns a loaded plugin under its
            // name; absent plugins leave the entry as it was.
            if (pm.getPlugin(h.getPluginName()) != null) {
                h.enable();
                switch (h) {
                    case MYTHIC_MOBS:
                        mm = new MythicMobsHook();
                        break;
                    default:
                        break;
                }
            }
        }
        // The report runs after the loop, so each console line shows the final enabled state of
        // its entry.
        this.sendStatus();
    }

    public MythicMobsHook getMM() {
        return this.mm;
    }

    private void sendStatus() {
        this.plugin.getServer().getConsoleSender().sendMessage("§3---------[ §bHooks Initializing §3]---------");
        for (Hook h : Hook.values()) {
            this.plugin.getServer().getConsoleSender().sendMessage("§7> §f" + h.getPluginName() + ": " + getColorStatus(h.isEnabled()));
        }
        this.plugin.getServer().getConsoleSender().sendMessage("§6---------[ §eSettings Initializing §6]---------");
    }

    private String getColorStatus(boolean b) {
        if (b) {
            return "§aSuccess!";
        }
        return "§cNot found / Error.";
    }

    public void disable() {
        for (Hook h : Hook.values()) {
            h.disable();
        }
    }

}
