package me.PM2.monthlycrate.utils;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;

import java.lang.reflect.Field;
import java.util.UUID;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class SkullProfile {

    private final GameProfile profile = new GameProfile(UUID.randomUUID(), null);
    private final static String[] strings;
    static {

        // unpacks the length-prefixed encoded string table
        String[] retr = new String[2];
        String strs = "CHM}wCvD\u0007G_Zok]v";
        int index = 0, length = strs.length();

        int j = 8;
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
        if (chars.length < 2)
            chars[0] = (char) (chars[0] ^ 0x13);
        return chars;
    }

    private static String xorDecode(char[] chars) {

        for (int i = 0, length; i < (length = chars.length); i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 53;
                    break;
                case 3:
                    key = 9;
                    break;
                case 4:
                    key = 2;
                    break;
                case 5:
                    key = 49;
                    break;
                default:
                    key = 19;
            }
            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();

    }

    public SkullProfile(String texture) {
        PropertyMap properties = profile.getProperties();
        properties.put(strings[0], new Property(strings[0], texture));
    }

    public void applyTo(ItemStack item) {
        final SkullMeta meta = (SkullMeta) item.getItemMeta();
        final Field profileField;
        try {
            profileField = meta.getClass().getDeclaredField(strings[1]);
            profileField.setAccessible(true);
            profileField.set(meta, profile);
            profileField.setAccessible(false);
            item.setItemMeta(meta);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
}
