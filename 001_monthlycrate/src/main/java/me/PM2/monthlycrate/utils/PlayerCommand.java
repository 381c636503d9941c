/*
 * Base for commands: subclasses implement run, and execute passes the sender and args to it,
 * ignores the alias and always returns true.
 */
package me.PM2.monthlycrate.utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class PlayerCommand extends Command {

    protected PlayerCommand(String name){
        super(name);
    }

    protected abstract void run(CommandSender sender, String[] args);

    @Override
    public boolean execute(CommandSender sender, String alias, String[] args) {
        run(sender, args);

        return true;
    }
}
