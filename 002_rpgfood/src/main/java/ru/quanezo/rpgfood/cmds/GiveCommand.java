/*
 * Handles give: args[0] is the subcommand, followed by the player name, food id and amount, so
 * exactly four arguments are needed.
 */
package ru.quanezo.rpgfood.cmds;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.quanezo.rpgfood.RPGFood;
import ru.quanezo.rpgfood.cfg.Lang;
import ru.quanezo.rpgfood.manager.objects.Food;

public class GiveCommand extends CommandBase {
	
	private RPGFood plugin;
	
	public GiveCommand(RPGFood plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public void perform(CommandSender sender, String[] args) {
		if (args.length != 4) {
			for (String s : Lang.Help.getList()) {
				sender.sendMessage(s);
			}
			return;
		}
		String to = args[1];
		// Bukkit.getPlayer returns null when no online player matches the name.
		Player p = Bukkit.getPlayer(to);
		if (p == null) {
			sender.sendMessage(Lang.Prefix.toMsg() + Lang.Other_NoPlayer.toMsg());
			return;
		}
		String id = args[2];
		Food f = this.plugin.getFoodManager().getFoodById(id);
		// A null result from the food manager gets the invalid-food message.
		if (f == null) {
			sender.sendMessage(Lang.Prefix.toMsg() + Lang.Food_Invalid.toMsg());
			return;
		}
		// A non-numeric amount shows the help, as a wrong argument count does.
		int i;
		try {
			i = Integer.parseInt(args[3]);
		} catch (NumberFormatException e) {
			for (String s : Lang.Help.getList()) {
				sender.sendMessage(s);
			}
			return;
		}
		// A fresh stack is built from the food definition and given the parsed amount, so an
		// amount of 5 adds five of that food.
		ItemStack item = f.build();
		item.setAmount(i);
		p.getInventory().addItem(new ItemStack[] {item});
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
