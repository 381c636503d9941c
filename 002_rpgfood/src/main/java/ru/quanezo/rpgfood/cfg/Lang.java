/*
 * Holds each chat message with its default text. setup points the enum at messages.yml and writes
 * any missing entries, and lookups then read the file rather than the defaults.
 */
package ru.quanezo.rpgfood.cfg;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public enum Lang {
	Prefix("&dRPG Food &8›› &7"),
	Help("&8&m-----------&8&l[ &aRPG Food &8&l]&8&m-----------\n"
			+ "&5> &d/rpgfood help &7- Help page\n"
			+ "&5> &d/rpgfood give <player> <food> <amount> &7- Give food to a player.\n"
			+ "&5> &d/rpgfood reload &7- Reload the plugin.\n"
			+ "&5> &d/rpgfood info &7- About the plugin."
			),
	Food_Invalid("Invalid food!"),
	Food_NoPerm("You can not consume this!"),
	Food_Cooldown("You must wait &d%s seconds&7 to consume it again."),
	Food_FullHp("You can not consume it because your health level is full"),
	Food_FullHunger("You can not consume it because your food level is full"),
	Craft_NoPerm("You can not craft this!"),
	Other_NoPerm("You don't have permissions to do that."),
	Other_NoPlayer("Player not found."),
	Admin_Reload("Realoded")
	;
	
	private String msg;
	/**
	 * Shared by every constant; setup must run before toMsg, getList or getCustom, since all of
	 * them read it.
	 */
	private static MyConfig config;
	
	Lang(String msg) {
		this.msg = msg;
	}
	
	public String getPath() {
		// Underscores become dots, so Food_Cooldown reads the key Food.Cooldown.
		return this.name().replace("_", ".");
	}
	
	public String getMsg() {
		return this.msg;
	}
	
	public String toMsg() {
		// Text comes from the file with & color codes turned into section-sign codes; a %s, as in
		// Food_Cooldown, is not filled in here.
		return ChatColor.translateAlternateColorCodes('&', Lang.config.getConfig().getString(this.getPath()));
    }
	
	public List<String> getList() {
		List<String> list = new ArrayList<String>();
		for (String s : Lang.config.getConfig().getStringList(this.getPath())) {
			list.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		return list;
	}
	
	public static String getCustom(String path) {
		return ChatColor.translateAlternateColorCodes('&', Lang.config.getConfig().getString(path));
	}
	
	public static void setup(MyConfig config){
		Lang.config = config;
		Lang.load();
	}
	
	// Writes missing messages with their defaults; multi-line messages are stored as lists.
	private static void load() {
		for (Lang lang : Lang.values()) {
			if (Lang.config.getConfig().getString(lang.getPath()) == null) {
				// Help has four line breaks, so it is stored as a list of five lines and read back
				// with getList.
				if (lang.getMsg().contains("\n")) {
					List<String> list = new ArrayList<String>();
					for (String s : lang.getMsg().split("\n")) {
						list.add(s);
					}
					Lang.config.getConfig().set(lang.getPath(), list);
				} else {
					Lang.config.getConfig().set(lang.getPath(), lang.getMsg());
				}
			} 
		}
		// The file is saved even when nothing was added.
		Lang.config.save();
	}
}
