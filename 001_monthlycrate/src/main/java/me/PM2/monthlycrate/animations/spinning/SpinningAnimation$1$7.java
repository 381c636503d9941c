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

class SpinningAnimation$1$7 extends BukkitRunnable {

    final SpinningAnimation$1 this$1;
    private final PreRewardGiveEvent event;
    private static final String[] strings;

    // The string table is stored as encoded blobs; after the first chunk of each blob,
    // every chunk is preceded by a char holding its length.
    static {
        final String[] decoded = new String[7];
        int index = 0;
        final String[] blobs = { "Lh{tp\u001c\u0005\u0007V0Tf\u001e\r\u000cA\u007fuz0\u0007\u0011V\u007f`f\u000e\u000bLu{un\u0014\u0011\u0011Lqi\u0011G\r\u007fjl\u0008\u000c\u0016Y_JL(,6\u000c;\u0011Lh{tp\u001c\u0005\u0007V0Wq\u0014\u000f\u0003Wg\u0009Lfqjn\u001c\u000c\u0006V", "\u00c5\u0012_jl\u0008\u000c\u0016\u001f>\u00a0e\u0005\u000fGQ\u007fud\u0018\u0016=Urfz\u0018\u0010G" };
        final char[] firstLengths = { '\u001b', '\r' };
        for (int b = 0; b < blobs.length; ++b) {
            final String blob = blobs[b];
            int chunkLength = firstLengths[b];
            int offset = 0;
            while (true) {
                decoded[index++] = decode(toChars(blob.substring(offset, offset + chunkLength)));
                offset += chunkLength;
                if (offset >= blob.length()) {
                    break;
                }
                chunkLength = blob.charAt(offset);
                ++offset;
            }
        }
        strings = decoded;
    }

    SpinningAnimation$1$7(final SpinningAnimation$1 this$1, final PreRewardGiveEvent event) {
        this.this$1 = this$1;
        this.event = event;
    }

    @Override
    public void run() {
        final ArmorStand armorStand = this.this$1.animation.holderStands[5];
        final ArmorStand armorStand2 = this.this$1.animation.itemStands[5];
        final ItemStack itemStack = armorStand2.getItemInHand();
        if (!itemStack.getItemMeta().hasLore()) {
            this.this$1.animation.rewardItems.add(itemStack);
        }
        else {
            final ItemMeta itemMeta = itemStack.getItemMeta();
            final String rewardItemId = itemMeta.getLore().get(0);
            final FileConfiguration config = MonthlyCrate.getInstance().getConfig();
            final List<String> stringList = config.getStringList(String.valueOf(rewardItemId) + strings[4]);
            final int size = stringList.size();
            int amount = 0;
            if (itemStack.getItemMeta().getLore().get(itemStack.getItemMeta().getLore().size() - 1).contains(strings[5])) {
                amount = Integer.parseInt(itemStack.getItemMeta().getLore().get(itemStack.getItemMeta().getLore().size() - 1).replaceAll(strings[5], ""));
                itemMeta.setDisplayName(itemStack.getItemMeta().getDisplayName().replaceAll(strings[2], Integer.toString(amount)));
                itemStack.setItemMeta(itemMeta);
                this.this$1.animation.rewardItems.add(itemStack);
            }
            else {
                this.this$1.animation.rewardItems.add(itemStack);
            }
            for (int i = 0; i < size; ++i) {
                final String command = stringList.get(i);
                if (!this.event.isCancelled()) {
                    final String permission = MonthlyCrate.getInstance().getConfig().getString(String.valueOf(rewardItemId) + strings[1]);
                    // An empty or missing permission means the command runs for everyone
                    if (permission == null || permission.isEmpty() || this.this$1.animation.player.hasPermission(permission)) {
                        final ConsoleCommandSender console = Bukkit.getConsoleSender();
                        Bukkit.dispatchCommand(console, command.replaceAll(strings[6], this.this$1.animation.player.getName()).replaceAll(strings[2], Integer.toString(amount)));
                    }
                }
            }
            final List<String> messages = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(rewardItemId) + strings[3]);
            if (messages != null) {
                for (int k = 0; k < messages.size(); ++k) {
                    Common.sendMessage(this.this$1.animation.player, messages.get(k).replaceAll(strings[6], this.this$1.animation.player.getName()));
                }
            }
            final List<String> extraMessages = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(rewardItemId) + strings[0]);
            if (extraMessages != null) {
                for (int l = 0; l < extraMessages.size(); ++l) {
                    Common.sendMessage(this.this$1.animation.player, extraMessages.get(l).replaceAll(strings[6], this.this$1.animation.player.getName()));
                }
            }
        }
        final Location location = armorStand2.getLocation();
        MonthlyCrate.clearLocation(location);
        MonthlyCrate.unregisterStand(armorStand);
        armorStand.remove();
        MonthlyCrate.unregisterStand(armorStand2);
        armorStand2.remove();
        if (this.this$1.animation.stage != 6) {
            return;
        }
        if (!this.this$1.animation.removeExtraStands) {
            return;
        }
        final int length = this.this$1.animation.extraStands.length;
        for (int n = 0; n < length; ++n) {
            MonthlyCrate.unregisterStand(this.this$1.animation.extraStands[n]);
            this.this$1.animation.extraStands[n].remove();
        }
    }

    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x62;
        }
        return chars;
    }

    private static String decode(final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 7;
                    break;
                case 4:
                    key = 3;
                    break;
                case 5:
                    key = 125;
                    break;
                default:
                    key = 98;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
