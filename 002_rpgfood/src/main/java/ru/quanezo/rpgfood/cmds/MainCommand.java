/*
 * Dispatches /rpgfood by its first argument to a subcommand. It falls back to help when there is
 * no argument or the argument is not a key in the map.
 */
package ru.quanezo.rpgfood.cmds;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import ru.quanezo.rpgfood.RPGFood;

public class MainCommand implements CommandExecutor {

	private Map<String, CommandBase> commands;
	private HelpCommand help;
	
	public MainCommand(RPGFood plugin) {
		
		this.commands = new HashMap<String, CommandBase>();
		this.help = new HelpCommand();
		
		this.commands.put("give", new GiveCommand(plugin));
		this.commands.put("reload", new ReloadCommand(plugin));
		this.commands.put("info", new InfoCommand(plugin));
		this.commands.put("list", new ListCommand(plugin));
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// "help" is not a key, so "/rpgfood help" reaches this default with one argument and shows
		// the page.
		CommandBase command = this.help;
        
        if (args.length > 0 && this.commands.containsKey(args[0])) {
        	command = this.commands.get(args[0]);
        }
        
        command.execute(sender, args);
		
		// Returning true keeps Bukkit from printing the command usage.
		return true;
	}

}
