/*
 * Sends a fixed about panel with the version from the plugin description. The lines use
 * section-sign color codes directly, so messages.yml does not change them.
 */
package ru.quanezo.rpgfood.cmds;

import org.bukkit.command.CommandSender;

import ru.quanezo.rpgfood.RPGFood;

public class InfoCommand extends CommandBase {
	
	private RPGFood plugin;
	
	public InfoCommand(RPGFood plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public void perform(CommandSender sender, String[] args) {
		sender.sendMessage("§8§m--------§8§l[ §aRPG Food - About §8§l]§8§m--------");
        sender.sendMessage("§a> §7Created by: §aPluginAuthor");
        sender.sendMessage("§a> §7Version: " + this.plugin.getDescription().getVersion());
        sender.sendMessage("§a> §7Type: §a/rpgfood help §7for help.");
        // A line holding only the reset code shows as an empty line.
        sender.sendMessage("§r");
	}

	@Override
	public String getPermission() {
		return "rpgfood.admin";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}
}
