/*
 * Runs a subcommand after two gates: for player-only commands, senders that are not players are
 * dropped silently, and a sender lacking a non-null permission gets the no-permission message.
 */
package ru.quanezo.rpgfood.cmds;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.quanezo.rpgfood.cfg.Lang;

public abstract class CommandBase {
	
	private boolean isPlayer;
	
	public final void execute(CommandSender sender, String[] args) {
		
		// Recorded on each call so that perform can ask isPlayer().
		this.isPlayer = sender instanceof Player;
		
		if (this.playersOnly() && !this.isPlayer) {
			return;
		}
		
		if (this.getPermission() != null && !sender.hasPermission(this.getPermission())) {
			sender.sendMessage(Lang.Prefix.toMsg() + Lang.Other_NoPerm.toMsg());
			return;
		}
		
		this.perform(sender, args);
	}
	
	boolean isPlayer() {
		return this.isPlayer;
	}
	
	public abstract void perform(CommandSender sender, String[] args);
	
	public abstract String getPermission();
	
	public abstract boolean playersOnly();
}
