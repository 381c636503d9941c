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

class SpinningAnimation$1$10
extends BukkitRunnable {
    final SpinningAnimation$1 this$1;
    private final PreRewardGiveEvent event;
    private final Location val$removeLoc;
    private static final String[] STRINGS;

    SpinningAnimation$1$10(SpinningAnimation$1 this$1, PreRewardGiveEvent event, Location location) {
        this.this$1 = this$1;
        this.event = event;
        this.val$removeLoc = location;
    }

    @Override
    public void run() {
        ArmorStand rewardStand = this.this$1.animation.holderStands[8];
        ArmorStand itemStand = this.this$1.animation.itemStands[8];
        ItemStack itemStack = itemStand.getItemInHand();
        // an item without lore is given as it is
        if (!itemStack.getItemMeta().hasLore()) {
            this.this$1.animation.rewardItems.add(itemStack);
        }
        if (itemStack.getItemMeta().hasLore()) {
            ItemMeta itemMeta = itemStack.getItemMeta();
            String path = itemMeta.getLore().get(0);
            FileConfiguration config = MonthlyCrate.getInstance().getConfig();
            List<String> commands = config.getStringList(String.valueOf(path) + STRINGS[2]);
            int commandCount = commands.size();
            int number = 0;
            // the last lore line may carry a number for the display name and the commands
            if (itemStack.getItemMeta().getLore().get(itemStack.getItemMeta().getLore().size() - 1).contains(STRINGS[1])) {
                number = Integer.parseInt(itemStack.getItemMeta().getLore().get(itemStack.getItemMeta().getLore().size() - 1).replaceAll(STRINGS[1], ""));
                itemMeta.setDisplayName(itemStack.getItemMeta().getDisplayName().replaceAll(STRINGS[3], Integer.toString(number)));
                itemStack.setItemMeta(itemMeta);
            }
            this.this$1.animation.rewardItems.add(itemStack);
            for (int index = 0; index < commandCount; ++index) {
                String command = commands.get(index);
                if (!this.event.isCancelled()) {
                    String permission = MonthlyCrate.getInstance().getConfig().getString(String.valueOf(path) + STRINGS[6]);
                    if (permission == null || permission.isEmpty() || this.this$1.animation.player.hasPermission(permission)) {
                        ConsoleCommandSender consoleCommandSender = Bukkit.getConsoleSender();
                        Bukkit.dispatchCommand(consoleCommandSender, command.replaceAll(STRINGS[5], this.this$1.animation.player.getName()).replaceAll(STRINGS[3], Integer.toString(number)));
                    }
                }
            }
            List<String> messages = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(path) + STRINGS[0]);
            if (messages != null) {
                for (int index = 0; index < messages.size(); ++index) {
                    Common.sendMessage(this.this$1.animation.player, messages.get(index).replaceAll(STRINGS[5], this.this$1.animation.player.getName()));
                }
            }
            List<String> moreMessages = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(path) + STRINGS[4]);
            if (moreMessages != null) {
                for (int index = 0; index < moreMessages.size(); ++index) {
                    Common.sendMessage(this.this$1.animation.player, moreMessages.get(index).replaceAll(STRINGS[5], this.this$1.animation.player.getName()));
                }
            }
        }
        MonthlyCrate.clearLocation(itemStand.getLocation());
        MonthlyCrate.unregisterStand(rewardStand);
        rewardStand.remove();
        MonthlyCrate.unregisterStand(itemStand);
        itemStand.remove();
        MonthlyCrate.remainingRewards.put(this.this$1.animation.player, MonthlyCrate.remainingRewards.get(this.this$1.animation.player) - 1);
        int sizeBefore = MonthlyCrate.crateLocations.size();
        MonthlyCrate.crateLocations.remove(this.val$removeLoc);
        // nothing equal was removed, so remove the first location that is practically the same
        if (sizeBefore == MonthlyCrate.crateLocations.size()) {
            for (int index = 0; index < MonthlyCrate.crateLocations.size(); ++index) {
                if (!MonthlyCrate.crateLocations.get(index).getWorld().equals(this.val$removeLoc.getWorld())) continue;
                double distance = MonthlyCrate.crateLocations.get(index).distance(this.val$removeLoc);
                if (distance < 0.01) {
                    MonthlyCrate.crateLocations.remove(MonthlyCrate.crateLocations.get(index));
                    break;
                }
            }
        }
        if (MonthlyCrate.activePlayers.contains(this.this$1.animation.player)) {
            MonthlyCrate.activePlayers.remove(this.this$1.animation.player);
        }
        if (!this.this$1.animation.removeExtraStands) {
            return;
        }
        int standCount = this.this$1.animation.extraStands.length;
        for (int index = 0; index < standCount; ++index) {
            MonthlyCrate.unregisterStand(this.this$1.animation.extraStands[index]);
            this.this$1.animation.extraStands[index].remove();
        }
    }

    static {
        String[] decoded = new String[7];
        int index = 0;
        String encoded = "Ev\u0005&|\u0003M\u000eHN\u0005}\u000bG\nI\u0019\r\u00cc\u000c!8`\u0017D\u001f\u0001@\u00f2i\u001a\u0009Ex\u000f8b\u0003D\u000fH\u0011N\u0013\u00018`\u0017D\u001fG!\u0018@7d?\u0012E\u001bEv\u0005&|\u0003M\u000eHN\u0006j\u0001E\u0005_\u0001'v/O\u0018H\u00012j\u0011";
        int length = "Ev\u0005&|\u0003M\u000eHN\u0005}\u000bG\nI\u0019\r\u00cc\u000c!8`\u0017D\u001f\u0001@\u00f2i\u001a\u0009Ex\u000f8b\u0003D\u000fH\u0011N\u0013\u00018`\u0017D\u001fG!\u0018@7d?\u0012E\u001bEv\u0005&|\u0003M\u000eHN\u0006j\u0001E\u0005_\u0001'v/O\u0018H\u00012j\u0011".length();
        char partLength = '\u0011';
        int position = -1;
        outer : while (true) {
            String part = encoded.substring(++position, position + partLength);
            int stage = -1;
            while (true) {
                String value = SpinningAnimation$1$10.decryptString(SpinningAnimation$1$10.stringToChars(part));
                switch (stage) {
                    case 0: {
                        decoded[index++] = value;
                        if ((position += partLength) < length) {
                            partLength = encoded.charAt(position);
                            break;
                        }
                        break outer;
                    }
                    default: {
                        decoded[index++] = value;
                        if ((position += partLength) < length) {
                            partLength = encoded.charAt(position);
                            continue outer;
                        }
                        encoded = "NO\u0001'h\u0007^4K\u000c4v\u0007XN\u000bEk\u0005'b\u000bY\u0018R\u000f;";
                        length = "NO\u0001'h\u0007^4K\u000c4v\u0007XN\u000bEk\u0005'b\u000bY\u0018R\u000f;".length();
                        partLength = '\u000f';
                        position = -1;
                    }
                }
                part = encoded.substring(++position, position + partLength);
                stage = 0;
            }
        }
        STRINGS = decoded;
    }

    private static char[] stringToChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 0x2A);
        }
        return chars;
    }

    private static String decryptString(char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            int key = switch (i % 7) {
                case 0 -> 107;
                case 1 -> 59;
                case 2 -> 96;
                case 3 -> 85;
                case 4 -> 15;
                case 5 -> 98;
                default -> 42;
            };
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
