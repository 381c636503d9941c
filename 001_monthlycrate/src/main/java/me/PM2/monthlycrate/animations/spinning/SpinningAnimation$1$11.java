package me.PM2.monthlycrate.animations.spinning;

import java.util.List;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.utils.Common;
import me.PM2.monthlycrate.utils.PreRewardGiveEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

class SpinningAnimation$1$11 extends BukkitRunnable
{
    private static final String[] strings;
    private final PreRewardGiveEvent event;
    private final Location removeLoc;
    final SpinningAnimation$1 this$1;
    
    // Builds the string table from length-prefixed encoded chunks.
    static {
        final String[] decoded = new String[7];
        int index = 0;
        String encoded = "V&\n@b\u0004\n\u001c\u0016\u0011V(\u0000^|\u0004\u0003\u001d\u0016K}}\u000c\u0009\u0019\u0017\u001c\u0011]M\u0004@`\u0010\n\u000c\u0019$`@0*,L@\u000bV5\u0000_b\u000c\u0017\u000b\u000c\nC\u000f]\u0011\u0004_h\u0000\u0010'\u0015\u0009Lv\u0000\u0016]";
        int length = "V&\n@b\u0004\n\u001c\u0016\u0011V(\u0000^|\u0004\u0003\u001d\u0016K}}\u000c\u0009\u0019\u0017\u001c\u0011]M\u0004@`\u0010\n\u000c\u0019$`@0*,L@\u000bV5\u0000_b\u000c\u0017\u000b\u000c\nC\u000f]\u0011\u0004_h\u0000\u0010'\u0015\u0009Lv\u0000\u0016]"
                .length();
        char chunkLength = '\t';
        int pos = -1;
    Outer:
        while (true) {
            ++pos;
            String chunk = encoded.substring(pos, pos + chunkLength);
            int state = -1;
            while (true) {
                final String value = xorToString(toXorChars(chunk));
                if (state == 0) {
                    decoded[index++] = value;
                    pos += chunkLength;
                    if (pos >= length) {
                        break Outer;
                    }
                    chunkLength = encoded.charAt(pos);
                }
                else {
                    decoded[index++] = value;
                    pos += chunkLength;
                    if (pos < length) {
                        chunkLength = encoded.charAt(pos);
                        continue Outer;
                    }
                    encoded = "\u00dfR$@`\u0010\n\u000c_E\u008ai\u001d\u001bV(\u0000^|\u0004\u0003\u001d\u0016K~j\u0006\u000b\u0016\u0001\u0004_v(\u0001\u000b\u0016\u0004Jj\u0016";
                    length = "\u00dfR$@`\u0010\n\u000c_E\u008ai\u001d\u001bV(\u0000^|\u0004\u0003\u001d\u0016K~j\u0006\u000b\u0016\u0001\u0004_v(\u0001\u000b\u0016\u0004Jj\u0016"
                            .length();
                    chunkLength = '\r';
                    pos = -1;
                }
                ++pos;
                chunk = encoded.substring(pos, pos + chunkLength);
                state = 0;
            }
        }
        strings = decoded;
    }
    
    SpinningAnimation$1$11(final SpinningAnimation$1 this$1, final PreRewardGiveEvent event, final Location removeLoc) {
        this.this$1 = this$1;
        this.event = event;
        this.removeLoc = removeLoc;
    }
    
    @Override
    public void run() {
        final ArmorStand stand = this.this$1.animation.holderStands[9];
        final boolean flagState = SpinningAnimation.controlFlag;
        final ArmorStand itemStand = this.this$1.animation.itemStands[9];
        final ItemStack hand = itemStand.getItemInHand();
        if (!hand.getItemMeta().hasLore()) {
            this.this$1.animation.rewardItems.add(hand);
        }
        else {
            final ItemMeta itemMeta = hand.getItemMeta();
            final String section = itemMeta.getLore().get(0);
            final FileConfiguration config = MonthlyCrate.getInstance().getConfig();
            final List<String> stringList = config.getStringList(section + SpinningAnimation$1$11.strings[0]);
            final int size = stringList.size();
            int amount = 0;
            final String lastLine = hand.getItemMeta().getLore().get(hand.getItemMeta().getLore().size() - 1);
            if (lastLine.contains(SpinningAnimation$1$11.strings[5])) {
                amount = Integer.parseInt(lastLine.replaceAll(SpinningAnimation$1$11.strings[5], ""));
                itemMeta.setDisplayName(hand.getItemMeta().getDisplayName().replaceAll(SpinningAnimation$1$11.strings[2], Integer.toString(amount)));
                hand.setItemMeta(itemMeta);
            }
            this.this$1.animation.rewardItems.add(hand);
            for (int i = 0; i < size; ++i) {
                final String command = stringList.get(i);
                if (!this.event.isCancelled()) {
                    final String permission = MonthlyCrate.getInstance().getConfig().getString(section + SpinningAnimation$1$11.strings[3]);
                    // No permission configured means the command is always run.
                    if (permission == null || permission.isEmpty() || this.this$1.animation.player.hasPermission(permission)) {
                        final ConsoleCommandSender console = Bukkit.getConsoleSender();
                        Bukkit.dispatchCommand(console, command.replaceAll(SpinningAnimation$1$11.strings[4], this.this$1.animation.player.getName()).replaceAll(SpinningAnimation$1$11.strings[2], Integer.toString(amount)));
                    }
                }
            }
            final List<String> messages = MonthlyCrate.getInstance().getConfig().getStringList(section + SpinningAnimation$1$11.strings[1]);
            if (messages != null) {
                for (int m = 0; m < messages.size(); ++m) {
                    Common.sendMessage(this.this$1.animation.player, messages.get(m).replaceAll(SpinningAnimation$1$11.strings[4], this.this$1.animation.player.getName()));
                }
            }
            final List<String> list = MonthlyCrate.getInstance().getConfig().getStringList(section + SpinningAnimation$1$11.strings[6]);
            if (list != null) {
                for (int n = 0; n < list.size(); ++n) {
                    Common.sendMessage(this.this$1.animation.player, list.get(n).replaceAll(SpinningAnimation$1$11.strings[4], this.this$1.animation.player.getName()));
                }
            }
        }
        MonthlyCrate.clearLocation(itemStand.getLocation());
        MonthlyCrate.unregisterStand(stand);
        stand.remove();
        MonthlyCrate.unregisterStand(itemStand);
        itemStand.remove();
        MonthlyCrate.remainingRewards.put(this.this$1.animation.player, MonthlyCrate.remainingRewards.get(this.this$1.animation.player) - 1);
        final int size = MonthlyCrate.crateLocations.size();
        MonthlyCrate.crateLocations.remove(this.removeLoc);
        if (size == MonthlyCrate.crateLocations.size()) {
            // Nothing matched exactly: drop the first stored location at the same spot.
            for (int index = 0; index < MonthlyCrate.crateLocations.size(); ++index) {
                if (MonthlyCrate.crateLocations.get(index).getWorld().equals(this.removeLoc.getWorld()) && MonthlyCrate.crateLocations.get(index).distance(this.removeLoc) < 0.01) {
                    MonthlyCrate.crateLocations.remove(MonthlyCrate.crateLocations.get(index));
                    break;
                }
            }
        }
        if (MonthlyCrate.activePlayers.contains(this.this$1.animation.player)) {
            MonthlyCrate.activePlayers.remove(this.this$1.animation.player);
        }
        if (this.this$1.animation.removeExtraStands) {
            final int count = this.this$1.animation.extraStands.length;
            for (int index = 0; index < count; ++index) {
                MonthlyCrate.unregisterStand(this.this$1.animation.extraStands[index]);
                this.this$1.animation.extraStands[index].remove();
            }
        }
        if (MonthlyCrate.flagMode == 0) {
            return;
        }
        SpinningAnimation.controlFlag = !flagState;
    }
    
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 'd';
        }
        return charArray;
    }
    
    private static String xorToString(final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            final int key;
            switch (i % 7) {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 45;
                    break;
                case 4:
                    key = 15;
                    break;
                case 5:
                    key = 101;
                    break;
                default:
                    key = 100;
                    break;
            }
            array[i] ^= (char) key;
        }
        return new String(array).intern();
    }
}
