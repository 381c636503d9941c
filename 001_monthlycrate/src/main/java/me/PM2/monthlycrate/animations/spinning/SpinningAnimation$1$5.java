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

class SpinningAnimation$1$5 extends BukkitRunnable {
    final SpinningAnimation$1 parent;
    private final PreRewardGiveEvent event;

    @Override
    public void run() {
        ArmorStand lowerStand = this.parent.animation.holderStands[3];
        ArmorStand upperStand = this.parent.animation.itemStands[3];
        ItemStack item = upperStand.getItemInHand();
        if (item.getItemMeta().hasLore()) {
            ItemMeta meta = item.getItemMeta();
            String lore = meta.getLore().get(0);
            List<String> categoryRewards = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(lore) + strings[1]);
            int maxCount = categoryRewards.size();
            int amount = 0;
            if (item.getItemMeta().getLore().get(item.getItemMeta().getLore().size() - 1).contains(strings[0])) {
                amount = Integer.parseInt(item.getItemMeta().getLore().get(item.getItemMeta().getLore().size() - 1).replaceAll(strings[0], ""));
                meta.setDisplayName(item.getItemMeta().getDisplayName().replaceAll(strings[5], Integer.toString(amount)));
                item.setItemMeta(meta);
                parent.animation.rewardItems.add(item);

            } else parent.animation.rewardItems.add(item);

            for(int i = 0; i < maxCount; i++) {
                String command = categoryRewards.get(i);
                if (!event.isCancelled()) {
                    String permission;
                    permission = MonthlyCrate.getInstance().getConfig().getString(String.valueOf(lore) + strings[3]);
                    // Without a configured permission the command always runs
                    if (permission == null || permission.isEmpty() || parent.animation.player.hasPermission(permission)) {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll(strings[6], parent.animation.player.getName()).replaceAll(strings[5], Integer.toString(amount)));
                    }
                }
            }
            List<String> commands;
            commands = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(lore) + strings[4]);
            if (commands != null) {
                for(int i = 0; i < commands.size(); i++) {
                    Common.sendMessage(parent.animation.player, commands.get(i).replaceAll(strings[6], parent.animation.player.getName()));
                }
            }
            commands = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(lore) + strings[2]);

            if (commands != null) {
                for(int i = 0; i < commands.size(); i++) {
                    Common.sendMessage(parent.animation.player, commands.get(i).replaceAll(strings[6], parent.animation.player.getName()));
                }
            }
        } else {
            parent.animation.rewardItems.add(item);
        }

        Location center = upperStand.getLocation();
        MonthlyCrate.clearLocation(center);
        MonthlyCrate.unregisterStand(lowerStand);
        lowerStand.remove();
        MonthlyCrate.unregisterStand(upperStand);
        upperStand.remove();
        int trailCount;
        if (parent.animation.stage != 4 || !parent.animation.removeExtraStands) {
            return;
        }
        trailCount = parent.animation.extraStands.length;

        for(int i = 0; i < trailCount; i++) {
            MonthlyCrate.unregisterStand(parent.animation.extraStands[i]);
            parent.animation.extraStands[i].remove();
        }

    }

    SpinningAnimation$1$5(final SpinningAnimation$1 parent, final PreRewardGiveEvent event) {
        this.parent = parent;
        this.event = event;
    }

    private static final String[] strings;

    // Unpacks the length-prefixed encoded constants from two packed strings
    static {
        final String[] decoded = new String[7];
        int count = 0;
        String packed = "\u00c3]v\u0013]!c\u0010P\u0017\u00d9T,\u0009J)X\u0013_5c\u0000\u0019\u001bJ'R\rA5j\u0001\u0019\u0019-W7b\n\u000eV\u000cK\u0019h\u0017\u0019V\u0019W'\u000bJ:R\u000c_=~\u0017\u0003X\u0010\u0011J'R\rA5j\u0001\u0019\u0019.@=`\u0005\u0018N";
        int length = packed.length();
        char chunkLength = '\r';
        int position = -1;
        boolean secondPart = false;
        while (true) {
            position++;
            decoded[count++] = decode(prepareChars(packed.substring(position, position + chunkLength)));
            position += chunkLength;
            if (position < length) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "ABV\u0013]!c\u0010\u0016v3}\u0001C0C\u0012\u000fA\u001eV\u000cU1y;\u001a[\u001fK1\u007fA";
            length = packed.length();
            chunkLength = '\u0011';
            position = -1;
            secondPart = true;
        }
        strings = decoded;
    }
    
    private static char[] prepareChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '\r';
        }
        return charArray;
    }
    
    private static String decode(final char[] array) {
        for (int i = 0, length = array.length; i < length; ++i) {
            final char[] chars = array;
            final int index = i;
            final char c = chars[index];
            int key = 0;
            switch (i % 7) {
                case 0: {
                    key = 100;
                    break;
                }
                case 1: {
                    key = 106;
                    break;
                }
                case 2: {
                    key = 55;
                    break;
                }
                case 3: {
                    key = 126;
                    break;
                }
                case 4: {
                    key = 50;
                    break;
                }
                case 5: {
                    key = 84;
                    break;
                }
                default: {
                    key = 13;
                    break;
                }
            }
            chars[index] = (char)(c ^ key);
        }
        return new String(array).intern();
    }
}
