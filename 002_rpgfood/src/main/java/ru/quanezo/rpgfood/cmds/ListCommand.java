/*
 * Shows any sender with rpgfood.admin every loaded food. It prints a header with the food count,
 * then one line per food. playersOnly returns false.
 */
package ru.quanezo.rpgfood.cmds;

import org.bukkit.command.CommandSender;

import ru.quanezo.rpgfood.RPGFood;
import ru.quanezo.rpgfood.manager.objects.Food;

public class ListCommand extends CommandBase {
	
	private RPGFood plugin;
	
	public ListCommand(RPGFood plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public void perform(CommandSender sender, String[] args) {
		// The count in the header is the size of the same collection that the loop below prints.
		sender.sendMessage("§8§m--------§8§l[ §aRPG Food - Foods (" + this.plugin.getFoodManager().getFood().size() + ") §8§l]§8§m--------");
		// One line a food: the id that give takes, then the item's display name.
		for (Food f : this.plugin.getFoodManager().getFood()) {
			sender.sendMessage("§5> §d" + f.getId() + " §7- " + f.getDisplay());
		}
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
