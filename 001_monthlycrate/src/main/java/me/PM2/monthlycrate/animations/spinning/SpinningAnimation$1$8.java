package me.PM2.monthlycrate.animations.spinning;

import java.util.List;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.utils.Common;
import me.PM2.monthlycrate.utils.PreRewardGiveEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

class SpinningAnimation$1$8 extends BukkitRunnable {
	
    final SpinningAnimation$1 outer;
    private final PreRewardGiveEvent event;

    SpinningAnimation$1$8(SpinningAnimation$1 outer, PreRewardGiveEvent event) {
        this.outer = outer;
        this.event = event;
    }
    
    @Override
    public void run() {
        ArmorStand armorStand5 = this.outer.animation.holderStands[6];
        ArmorStand armorStand6 = this.outer.animation.itemStands[6];
        ItemStack itemStack = armorStand6.getItemInHand();
        if (!itemStack.getItemMeta().hasLore()) {
            this.outer.animation.rewardItems.add(itemStack);
        } else {
            ItemMeta itemMeta = itemStack.getItemMeta();
            String string = itemMeta.getLore().get(0);
            List<String> list4 = MonthlyCrate.getInstance().getConfig().getStringList(string + strings[2]);
            int n = list4.size();
            int m = 0;
            if (itemStack.getItemMeta().getLore().get(itemStack.getItemMeta().getLore().size() - 1).contains(strings[5])) {
                m = Integer.parseInt(itemStack.getItemMeta().getLore().get(itemStack.getItemMeta().getLore().size() - 1).replaceAll(strings[5], ""));
                itemMeta.setDisplayName(itemStack.getItemMeta().getDisplayName().replaceAll(strings[6], Integer.toString(m)));
                itemStack.setItemMeta(itemMeta);
                this.outer.animation.rewardItems.add(itemStack);
            } else {
                this.outer.animation.rewardItems.add(itemStack);
            }
            for (int i = 0; i < n; ++i) {
                String s2 = list4.get(i);
                PreRewardGiveEvent event2 = this.event;
                if (event2.isCancelled()) continue;
                String permission = MonthlyCrate.getInstance().getConfig().getString(string + strings[0]);
                // Without a configured permission the command runs unconditionally
                if (permission != null && !permission.isEmpty()) {
                    if (this.outer.animation.player.hasPermission(permission)) {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s2.replaceAll(strings[4], this.outer.animation.player.getName()).replaceAll(strings[6], Integer.toString(m)));
                    }
                } else {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s2.replaceAll(strings[4], this.outer.animation.player.getName()).replaceAll(strings[6], Integer.toString(m)));
                }
            }
            List<String> commandList = MonthlyCrate.getInstance().getConfig().getStringList(string + strings[1]);
            if (commandList != null) {
                for (String s4 : commandList) {
                    Common.sendMessage(this.outer.animation.player, s4.replaceAll(strings[4], this.outer.animation.player.getName()));
                }
            }
            List<String> commandList2 = MonthlyCrate.getInstance().getConfig().getStringList(string + strings[3]);
            if (commandList2 != null) {
                for (String s5 : commandList2) {
                    Common.sendMessage(this.outer.animation.player, s5.replaceAll(strings[4], this.outer.animation.player.getName()));
                }
            }
        }
        Location location = armorStand6.getLocation();
        MonthlyCrate.clearLocation(location);
        MonthlyCrate.unregisterStand(armorStand5);
        armorStand5.remove();
        MonthlyCrate.unregisterStand(armorStand6);
        armorStand6.remove();
        int n2 = this.outer.animation.stage;
        if (n2 != 7) {
            return;
        }
        if (!this.outer.animation.removeExtraStands) {
            return;
        }
        n2 = this.outer.animation.extraStands.length;
        for (int m = 0; m < n2; ++m) {
            MonthlyCrate.unregisterStand(this.outer.animation.extraStands[m]);
            this.outer.animation.extraStands[m].remove();
        }
    }
    private static final String[] strings;

    private static String xorDecode(final char[] elements) {
        for (int length = elements.length, i = 0; i < length; ++i) {
            final char[] array2 = elements;
            final int n2 = i;
            final char c = elements[i];
            int n3;
            switch (i % 7) {
                case 0: {
                    n3 = 45;
                    break;
                }
                case 1: {
                    n3 = 29;
                    break;
                }
                case 2: {
                    n3 = 30;
                    break;
                }
                case 3: {
                    n3 = 28;
                    break;
                }
                case 4: {
                    n3 = 64;
                    break;
                }
                case 5: {
                    n3 = 53;
                    break;
                }
                default: {
                    n3 = 74;
                    break;
                }
            }
            array2[n2] = (char)(c ^ n3);
        }
        return new String(elements).intern();
    }
    
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] array = charArray;
            final int n = 0;
            array[n] ^= 'J';
        }
        return charArray;
    }
    
    // Decodes the length-prefixed string table
    static {
        final String[] decoded = new String[7];
        int n = 0;
        String encoded = "\u0003M{n-\\9^tqr\u0011\u0003P{o3T-Hn0L2\\'Log\u0009\u0003^qq-T$In\u001b\u0003P{o3T-Hn0O%V%Cy\u007fn9x/^n\u007f{%F\u000f\u0008i\u007fn'P>rmr}9P8\u0008";
        int length = "\u0003M{n-\\9^tqr\u0011\u0003P{o3T-Hn0L2\\'Log\u0009\u0003^qq-T$In\u001b\u0003P{o3T-Hn0O%V%Cy\u007fn9x/^n\u007f{%F\u000f\u0008i\u007fn'P>rmr}9P8\u0008".length();
        char chunkLength = '\u000b';
        int i = -1;
    decode:
        while (true) {
            ++i;
            String chunk = encoded.substring(i, i + chunkLength);
            int stage = -1;
            while (true) {
                final String value = xorDecode(toChars(chunk));
                switch (stage) {
                    case 0: {
                        decoded[n++] = value;
                        if ((i += chunkLength) < length) {
                            chunkLength = encoded.charAt(i);
                            break;
                        }
                        break decode;
                    }
                    default: {
                        decoded[n++] = value;
                        if ((i += chunkLength) < length) {
                            chunkLength = encoded.charAt(i);
                            continue decode;
                        }
                        encoded = "\u008a*_q/@$Y'>\u00bb&M\u0011\u00085\u007fq/@$Ya_Q\u000f`\u0004y4;";
                        length = "\u008a*_q/@$Y'>\u00bb&M\u0011\u00085\u007fq/@$Ya_Q\u000f`\u0004y4;".length();
                        chunkLength = '\r';
                        i = -1;
                        break;
                    }
                }
                ++i;
                chunk = encoded.substring(i, i + chunkLength);
                stage = 0;
            }
        }
        strings = decoded;
    }
}
