/*
 * Prints the help lines from Lang only when at most one argument was given; more arguments print
 * nothing.
 */
package ru.quanezo.rpgfood.cmds;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;

import ru.quanezo.rpgfood.cfg.Lang;

public class HelpCommand extends CommandBase {

	@Override
	public void perform(CommandSender sender, String[] args) {
		if (args.length > 1) {
			return;
		} else {
			for (String s : Lang.Help.getList()) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
			}
		}
	}

	@Override
	public String getPermission() {
		// Help uses the same admin permission as the other subcommands.
		return "rpgfood.admin";
	}

	@Override
	public boolean playersOnly() {
		return false;
	}
}
