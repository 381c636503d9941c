/*
 * Helpers for color-coding chat text with '&' codes and for adding commands to the server at
 * runtime through reflection. registerCommand and getCommandMap both find the command map by
 * reading a private field whose name is the second entry of an encoded string table.
 * createPluginCommand makes a PluginCommand through its non-public constructor and binds it to the
 * plugin instance. The static initializer fills the string table once, when the class loads, so
 * every method can use it.
 */
package me.PM2.monthlycrate.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import me.PM2.monthlycrate.MonthlyCrate;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.libs.org.apache.commons.lang3.reflect.FieldUtils;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.SimplePluginManager;

public class Common {

    public static void sendMessage(CommandSender sender, String message){
        sender.sendMessage(colorize(message));
    }
    public static String colorize(String message){
        return ChatColor.translateAlternateColorCodes('&', message);
    }
    public static List<String > colorizeAll(List<String> list){
        // Builds a new list and leaves the input untouched; an empty input gives an empty list.
        int newSize = list.size();
        List<String> newList = new ArrayList<>();
        for (int i = 0; i < newSize; i++){
            newList.add(colorize(list.get(i)));
        }
        return newList;
    }
    public static String stripColors(String message){
        return ChatColor.stripColor(message);
    }
    public static void registerCommand(Command command){
        try{
            // The field is looked up on the server's runtime class, using the second decoded table
            // entry as its name; any failure is printed and the command is simply not registered.
            Field f = Bukkit.getServer().getClass().getDeclaredField(strings[1]);
            f.setAccessible(true);
            CommandMap commandmap = (CommandMap)f.get(Bukkit.getServer());
            // The command's own label is passed as the fallback prefix that the map uses when the
            // plain name is already taken.
            commandmap.register(command.getLabel(), command);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    @Nullable
    public static PluginCommand createPluginCommand(@Nonnull String command){

        try{
            // The constructor is looked up by its exact parameter types, and setAccessible lets it
            // be called from outside its class.
            final Constructor<PluginCommand> c = PluginCommand.class
                    .getDeclaredConstructor(String.class, Plugin.class);

            c.setAccessible(true);
            // Callers must handle null, which is returned when any of the listed reflection
            // exceptions occurs.
            return c.newInstance(command, MonthlyCrate.getInstance());
        } catch (NoSuchMethodException
                | IllegalAccessException
                | InstantiationException
                | InvocationTargetException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static CommandMap getCommandMap(){
        PluginManager pluginManager = Bukkit.getPluginManager();

        // Only SimplePluginManager holds the field read below, so any other implementation gives
        // null.
        if (!(pluginManager instanceof SimplePluginManager)) {
            return null;
        }

        SimplePluginManager spm = (SimplePluginManager) Bukkit.getPluginManager();

        final Field f;

        try {
            // Reads the same table entry as registerCommand, this time as a field on the plugin
            // manager; passing true forces access to it.
            f = FieldUtils.getDeclaredField(spm.getClass(), strings[1], true);
            return (CommandMap) f.get(spm);
        } catch (IllegalAccessException e) {
            // An access failure is turned into an unchecked exception whose message is the first
            // table entry.
            throw new RuntimeException(strings[0]);
        }
    }


    public static int counter = 0;

    /**
     * Two entries, set once by the static block below and read by index elsewhere in the class.
     */
    private final static String[] strings;
    static {

        // unpacks the length-prefixed encoded string table
        String[] retr = new String[2];
        String strs = "[(eD1\u001d8w30Z0\\5pgd@0\u001d%}5fM'\u001a%8$\u007fE8\\8|g}I%\u0013\n{(}E4S2U&`";
        int index = 0, length = strs.length();

        // The first chunk is 41 chars long; the char right after each chunk gives the next chunk's
        // length and is skipped, e.g. i goes from -1 to 0, takes chars 0 to 40, jumps to 41 and
        // reads the next length there.
        int j = 41;
        int i = -1;
        while (true) {
            i++;
            String str = strs.substring(i, i + j);
            retr[index++] = xorDecode(toXorChars(str));
            if ((i += j) >= length) {
                break;
            }
            j = strs.charAt(i);
        }

        strings = retr;
    }
    private static char[] toXorChars(String src) {
        char[] chars = src.toCharArray();
        // A chunk of only one char is XORed once more here, before the position-based pass.
        if (chars.length < 2)
            chars[0] = (char) (chars[0] ^ 0x56);
        return chars;
    }

    private static String xorDecode(char[] chars) {

        for (int i = 0, length; i < (length = chars.length); i++) {
            int key;
            // The key repeats every 7 positions, e.g. position 8 gives 8 % 7 = 1 and so key 71;
            // applying the same XOR again gives back the input.
            switch (i % 7) {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 40;
                    break;
                case 4:
                    key = 85;
                    break;
                case 5:
                    key = 61;
                    break;
                default:
                    key = 86;
            }
            chars[i] = (char) (chars[i] ^ key);
        }

        // Interning returns the canonical shared String instance.
        return new String(chars).intern();

    }
}
