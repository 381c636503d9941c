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

class SpinningAnimation$1$2 extends BukkitRunnable
{
    final SpinningAnimation$1 this$1;
    private final PreRewardGiveEvent event;
    private static final String[] encodedStrings;
    
    SpinningAnimation$1$2(final SpinningAnimation$1 this$1, final PreRewardGiveEvent event) {
        this.this$1 = this$1;
        this.event = event;
    }
    
    @Override
    public void run() {
        final ArmorStand topArmorStand = this.this$1.animation.holderStands[0];
        final ArmorStand bottomArmorStand = this.this$1.animation.itemStands[0];
        final ItemStack itemOnBottom = bottomArmorStand.getItemInHand();
        // Items without lore are given as they are
        if (!itemOnBottom.getItemMeta().hasLore()) {
            this.this$1.animation.rewardItems.add(itemOnBottom);
        }
        if (itemOnBottom.getItemMeta().hasLore()) {
            final ItemMeta meta = itemOnBottom.getItemMeta();
            final String template = meta.getLore().get(0);
            final List<String> spinCommands = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(template) + encodedStrings[4]);
            final int maxSize = spinCommands.size();
            int amount = 0;
            final boolean amountInLore = itemOnBottom.getItemMeta().getLore().get(itemOnBottom.getItemMeta().getLore().size() - 1).contains(encodedStrings[3]);
            if (amountInLore) {
                // The last lore line carries the amount
                amount = Integer.parseInt(itemOnBottom.getItemMeta().getLore().get(itemOnBottom.getItemMeta().getLore().size() - 1).replaceAll(encodedStrings[3], ""));
                meta.setDisplayName(itemOnBottom.getItemMeta().getDisplayName().replaceAll(encodedStrings[5], Integer.toString(amount)));
                itemOnBottom.setItemMeta(meta);
            }
            this.this$1.animation.rewardItems.add(itemOnBottom);
            for (int j = 0; j < maxSize; ++j) {
                final String command = spinCommands.get(j);
                if (this.event.isCancelled()) {
                    continue;
                }
                final String perm = MonthlyCrate.getInstance().getConfig().getString(String.valueOf(template) + encodedStrings[2]);
                if ("".equals(perm) || perm == null) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll(encodedStrings[6], this.this$1.animation.player.getName()).replaceAll(encodedStrings[5], Integer.toString(amount)));
                }
                else if (this.this$1.animation.player.hasPermission(perm)) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll(encodedStrings[6], this.this$1.animation.player.getName()).replaceAll(encodedStrings[5], Integer.toString(amount)));
                }
            }
            final List<String> victoryCommands = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(template) + encodedStrings[0]);
            if (victoryCommands != null) {
                for (int j = 0; j < victoryCommands.size(); ++j) {
                    Common.sendMessage(this.this$1.animation.player, victoryCommands.get(j).replaceAll(encodedStrings[6], this.this$1.animation.player.getName()));
                }
            }
            final List<String> secondaryVictoryCommands = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(template) + encodedStrings[1]);
            if (secondaryVictoryCommands != null) {
                for (int j = 0; j < secondaryVictoryCommands.size(); ++j) {
                    Common.sendMessage(this.this$1.animation.player, secondaryVictoryCommands.get(j).replaceAll(encodedStrings[6], this.this$1.animation.player.getName()));
                }
            }
        }
        final Location location = bottomArmorStand.getLocation();
        MonthlyCrate.clearLocation(location);
        MonthlyCrate.unregisterStand(topArmorStand);
        topArmorStand.remove();
        MonthlyCrate.unregisterStand(bottomArmorStand);
        bottomArmorStand.remove();
        if (this.this$1.animation.stage != 1) {
            return;
        }
        if (!this.this$1.animation.removeExtraStands) {
            return;
        }
        final int count = this.this$1.animation.extraStands.length;
        for (int i = 0; i < count; ++i) {
            MonthlyCrate.unregisterStand(this.this$1.animation.extraStands[i]);
            this.this$1.animation.extraStands[i].remove();
        }
    }
    
    private static char[] toChars(String str) {
        final char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '\u0018';
        }
        return chars;
    }
    
    private static String decodeChars(final char[] array) {
        final char[] chars = array;
        for (int length = array.length, i = 0; i < length; ++i) {
            int n;
            switch (i % "\u0001\u0001\u0001\u0001\u0001\u0001\u0001".length()) {
                case 0: {
                    n = 71;
                    break;
                }
                case 1: {
                    n = 48;
                    break;
                }
                case 2: {
                    n = 78;
                    break;
                }
                case 3: {
                    n = 73;
                    break;
                }
                case 4: {
                    n = 57;
                    break;
                }
                case 5: {
                    n = 107;
                    break;
                }
                default: {
                    n = 24;
                    break;
                }
            }
            final char[] array2 = chars;
            final int n2 = i;
            array2[n2] ^= (char)n;
        }
        return new String(chars).intern();
    }
    
    // Builds the XOR-encoded string table
    static {
        final String[] strings = new String[7];
        int n = 0;
        String s = "i}+:J\n\u007f\"C`\u0019K\u0002u&B7\u001bi}+:J\n\u007f\"C`\u001a\\\u0008w)T/;@&}4C/.\\\u0018\u000bi`+;T\u0002k4Y!'\r\u00e0\u0007\u000f$V\u001ev3\nn\u00ee_\u0013\u0009is!$T\nv#C";
        int n2 = "i}+:J\n\u007f\"C`\u0019K\u0002u&B7\u001bi}+:J\n\u007f\"C`\u001a\\\u0008w)T/;@&}4C/.\\\u0018\u000bi`+;T\u0002k4Y!'\r\u00e0\u0007\u000f$V\u001ev3\nn\u00ee_\u0013\u0009is!$T\nv#C".length();
        char c = '\u0011';
        int n3 = -1;
    Label_0006:
        while (true) {
            ++n3;
            String str = s.substring(n3, n3 + c);
            int n4 = -1;
            while (true) {
                final String decoded = decodeChars(toChars(str));
                switch (n4) {
                    case 0: {
                        strings[n++] = decoded;
                        n3 += c;
                        if (n3 >= n2) {
                            break Label_0006;
                        }
                        c = s.charAt(n3);
                        break;
                    }
                    default: {
                        strings[n++] = decoded;
                        n3 += c;
                        if (n3 < n2) {
                            c = s.charAt(n3);
                            continue Label_0006;
                        }
                        s = "b\u0018/$V\u001ev3L\u000f\u0004v>V\u0013\u0019k\u000fbD/;^\u000el\u0018@\"(@\u000ejb";
                        n2 = "b\u0018/$V\u001ev3L\u000f\u0004v>V\u0013\u0019k\u000fbD/;^\u000el\u0018@\"(@\u000ejb".length();
                        c = '\u0011';
                        n3 = -1;
                        break;
                    }
                }
                ++n3;
                str = s.substring(n3, n3 + c);
                n4 = 0;
            }
        }
        encodedStrings = strings;
    }
}
