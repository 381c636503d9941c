/*
 * Reloads configs, hooks and food through the plugin's rel, then confirms with the Admin_Reload
 * text read from the reloaded messages file.
 */
package ru.quanezo.rpgfood.cmds;

import org.bukkit.command.CommandSender;

import ru.quanezo.rpgfood.RPGFood;
import ru.quanezo.rpgfood.cfg.Lang;

public class ReloadCommand extends CommandBase {

	private RPGFood plugin;
	
	public ReloadCommand(RPGFood plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public void perform(CommandSender sender, String[] args) {
		
		this.plugin.rel();
		
		sender.sendMessage(Lang.Prefix.toMsg() + Lang.Admin_Reload.toMsg());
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
