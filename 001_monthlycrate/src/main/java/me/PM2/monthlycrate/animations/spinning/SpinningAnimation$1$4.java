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

class SpinningAnimation$1$4 extends BukkitRunnable
{
    final SpinningAnimation$1 parent;
    private final PreRewardGiveEvent event;
    private static final String[] strings;

    // Builds the encoded string table used for config paths and placeholders
    static {
        String[] decoded = new String[7];
        int count = 0;
        String packed = "&^IWb/\u0010w\niwB\u000f0W_\r\u001b-;MI~;\u0019f\u0005\u0006ih9\u0011m\u0012IHt\u0017\u001bp\u0005I]h)\u0011-;MI~;\u0019f\u0005\u0006j\u007f3\u0013b\u0004Q\r\u00a4AiWb/\u0010wL\u0008\u009dk\"\u0009-5GW`;\u0010g\u0005";
        int packedLength = "&^IWb/\u0010w\niwB\u000f0W_\r\u001b-;MI~;\u0019f\u0005\u0006ih9\u0011m\u0012IHt\u0017\u001bp\u0005I]h)\u0011-;MI~;\u0019f\u0005\u0006j\u007f3\u0013b\u0004Q\r\u00a4AiWb/\u0010wL\u0008\u009dk\"\u0009-5GW`;\u0010g\u0005".length();
        char chunkLength = '\u0011';
        int index = -1;
        outer:
        while (true) {
            index++;
            String chunk = packed.substring(index, index + chunkLength);
            int pass = -1;
            while (true) {
                String value = decode(toChars(chunk));
                switch (pass) {
                    case 0:
                        decoded[count++] = value;
                        if ((index += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(index);
                            break;
                        }
                        strings = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((index += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(index);
                            continue outer;
                        }
                        packed = "&\u0002IHj?\n\\\u0006D[t?\u000c&\u000b-&MH`3\rp\u001fGT";
                        packedLength = "&\u0002IHj?\n\\\u0006D[t?\u000c&\u000b-&MH`3\rp\u001fGT".length();
                        chunkLength = '\u000f';
                        index = -1;
                        break;
                }
                index++;
                chunk = packed.substring(index, index + chunkLength);
                pass = 0;
            }
        }
    }

    SpinningAnimation$1$4(final SpinningAnimation$1 parent, final PreRewardGiveEvent event) {
        this.parent = parent;
        this.event = event;
    }

    @Override
    public void run() {
        final ArmorStand armorStand = this.parent.animation.holderStands[2];
        final ArmorStand armorStand2 = this.parent.animation.itemStands[2];
        final ItemStack itemInHand = armorStand2.getItemInHand();
        if (!itemInHand.getItemMeta().hasLore()) {
            this.parent.animation.rewardItems.add(itemInHand);
        }
        final ItemMeta itemMeta = itemInHand.getItemMeta();
        if (itemMeta.hasLore()) {
            final ItemMeta meta = itemInHand.getItemMeta();
            final String rewardKey = meta.getLore().get(0);
            final FileConfiguration fileConfiguration = MonthlyCrate.getInstance().getConfig();
            final List<String> list = fileConfiguration.getStringList(String.valueOf(rewardKey) + strings[4]);
            final int size = list.size();
            int amount = 0;
            if (itemInHand.getItemMeta().getLore().get(itemInHand.getItemMeta().getLore().size() - 1).contains(strings[3])) {
                amount = Integer.parseInt(itemInHand.getItemMeta().getLore().get(itemInHand.getItemMeta().getLore().size() - 1).replaceAll(strings[3], ""));
                meta.setDisplayName(itemInHand.getItemMeta().getDisplayName().replaceAll(strings[0], Integer.toString(amount)));
                itemInHand.setItemMeta(meta);
                this.parent.animation.rewardItems.add(itemInHand);
            }
            else {
                this.parent.animation.rewardItems.add(itemInHand);
            }
            for (int index = 0; index < size; index++) {
                final String command = list.get(index);
                if (!this.event.isCancelled()) {
                    final String permission = MonthlyCrate.getInstance().getConfig().getString(String.valueOf(rewardKey) + strings[6]);
                    // Commands without a permission run for everyone
                    if (permission == null || permission.isEmpty() || this.parent.animation.player.hasPermission(permission)) {
                        final ConsoleCommandSender consoleSender = Bukkit.getConsoleSender();
                        Bukkit.dispatchCommand(consoleSender, command.replaceAll(strings[5], this.parent.animation.player.getName()).replaceAll(strings[0], Integer.toString(amount)));
                    }
                }
            }
            final List<String> playerMessages = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(rewardKey) + strings[2]);
            if (playerMessages != null) {
                for (int index = 0; index < playerMessages.size(); index++) {
                    Common.sendMessage(this.parent.animation.player, playerMessages.get(index).replaceAll(strings[5], this.parent.animation.player.getName()));
                }
            }
            final List<String> extraMessages = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(rewardKey) + strings[1]);
            if (extraMessages != null) {
                for (int index = 0; index < extraMessages.size(); index++) {
                    Common.sendMessage(this.parent.animation.player, extraMessages.get(index).replaceAll(strings[5], this.parent.animation.player.getName()));
                }
            }
        }
        final Location location = armorStand2.getLocation();
        MonthlyCrate.clearLocation(location);
        MonthlyCrate.unregisterStand(armorStand);
        armorStand.remove();
        MonthlyCrate.unregisterStand(armorStand2);
        armorStand2.remove();
        if (this.parent.animation.stage != 3) {
            return;
        }
        if (!this.parent.animation.removeExtraStands) {
            return;
        }
        final int length = this.parent.animation.extraStands.length;
        for (int i = 0; i < length; i++) {
            MonthlyCrate.unregisterStand(this.parent.animation.extraStands[i]);
            this.parent.animation.extraStands[i].remove();
        }
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7e;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 58;
                    break;
                case 4:
                    key = 13;
                    break;
                case 5:
                    key = 90;
                    break;
                default:
                    key = 126;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
