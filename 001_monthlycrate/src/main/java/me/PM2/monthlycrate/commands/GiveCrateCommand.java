/*
 * Handles /givecrate <player> <crate>, which adds one crate item to an online player's inventory.
 * It checks four things in order: the sender holds mcrate.give, there are at least two arguments,
 * the first names an online player exactly, and config.yml has a Crates.<crate> section. The first
 * check that fails sends its text from messages.yml and stops the command.
 */
package me.PM2.monthlycrate.commands;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.utils.Common;
import me.PM2.monthlycrate.utils.PlayerCommand;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

// /givecrate <player> <crate>: gives one crate item to an online player.
public class GiveCrateCommand extends PlayerCommand {

    public GiveCrateCommand(){
        super("givecrate");
    }

    @Override
    protected void run(CommandSender sender, String[] args) {
        // The permission check comes before the argument check, so a sender without mcrate.give
        // gets the no-permission text even when they give no arguments.
        if (!sender.hasPermission("mcrate.give")) {
            Common.sendMessage(sender, MonthlyCrate.messages.getString("Command.NoPermission"));
            return;
        }
        if (args.length < 2) {
            Common.sendMessage(sender, MonthlyCrate.messages.getString("Command.Usage"));
            return;
        }
        // getPlayerExact must match the whole name, so "Ste" does not find Steve, and it returns
        // null when nobody online has that name.
        Player target = Bukkit.getPlayerExact(args[0]);
        if (target == null) {
            Common.sendMessage(sender, MonthlyCrate.messages.getString("Command.UnknownPlayer").replace("%player%", args[0]));
            return;
        }
        // The crate name must be a key under Crates in the main config. The player is checked
        // first, so an unknown player and an unknown crate together only report the player.
        if (!MonthlyCrate.getInstance().getConfig().contains("Crates." + args[1])) {
            Common.sendMessage(sender, MonthlyCrate.messages.getString("Command.UnknownCrate").replace("%crate%", args[1]));
            return;
        }
        target.getInventory().addItem(MonthlyCrate.createCrateItem(args[1]));
        Common.sendMessage(sender, MonthlyCrate.messages.getString("Command.Given").replace("%crate%", args[1]).replace("%player%", target.getName()));
    }
}
