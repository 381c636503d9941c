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

class SpinningAnimation$1$9 extends BukkitRunnable {
    final SpinningAnimation$1 outer;

    SpinningAnimation$1$9(SpinningAnimation$1 outer, PreRewardGiveEvent event, Location removeLoc) {
        this.outer = outer;
        this.event = event;
        this.removeLoc = removeLoc;
    }

    @Override
    public void run() {
        ArmorStand hiddenStand = this.outer.animation.holderStands[7];
        ArmorStand stand = this.outer.animation.itemStands[7];
        ItemStack item = stand.getItemInHand();
        if(!item.getItemMeta().hasLore()) {
            this.outer.animation.rewardItems.add(item);
        }

        if(item.getItemMeta().hasLore()) {
            ItemMeta meta = item.getItemMeta();
            // the first lore line is the reward's config path
            String rewardPath = meta.getLore().get(0);
            FileConfiguration config = MonthlyCrate.getInstance().getConfig();
            List<String> commands = config.getStringList(rewardPath + SpinningAnimation$1$9.strings[3]);
            int commandCount = commands.size();
            int amount = 0;
            if(item.getItemMeta().getLore().get(item.getItemMeta().getLore().size() - 1).contains(SpinningAnimation$1$9.strings[4])) {
                amount = Integer.parseInt(item.getItemMeta().getLore().get(item.getItemMeta().getLore().size() - 1).replaceAll(SpinningAnimation$1$9.strings[4], ""));
                meta.setDisplayName(item.getItemMeta().getDisplayName().replaceAll(SpinningAnimation$1$9.strings[0], Integer.toString(amount)));
                item.setItemMeta(meta);
                this.outer.animation.rewardItems.add(item);
            } else {
                this.outer.animation.rewardItems.add(item);
            }

            for(int i = 0; i < commandCount; ++i) {
                String command = commands.get(i);
                if(!this.event.isCancelled()) {
                    String permission = MonthlyCrate.getInstance().getConfig().getString(rewardPath + SpinningAnimation$1$9.strings[5]);
                    if(permission == null || permission.isEmpty()) {
                        ConsoleCommandSender console = Bukkit.getConsoleSender();
                        Bukkit.dispatchCommand(console, command.replaceAll(SpinningAnimation$1$9.strings[2], this.outer.animation.player.getName()).replaceAll(SpinningAnimation$1$9.strings[0], Integer.toString(amount)));
                    } else if(this.outer.animation.player.hasPermission(permission)) {
                        ConsoleCommandSender console = Bukkit.getConsoleSender();
                        Bukkit.dispatchCommand(console, command.replaceAll(SpinningAnimation$1$9.strings[2], this.outer.animation.player.getName()).replaceAll(SpinningAnimation$1$9.strings[0], Integer.toString(amount)));
                    }
                }
            }

            List<String> messages = MonthlyCrate.getInstance().getConfig().getStringList(rewardPath + SpinningAnimation$1$9.strings[1]);
            if(messages != null) {
                for(int i = 0; i < messages.size(); ++i) {
                    Common.sendMessage(this.outer.animation.player, messages.get(i).replaceAll(SpinningAnimation$1$9.strings[2], this.outer.animation.player.getName()));
                }
            }

            List<String> otherMessages = MonthlyCrate.getInstance().getConfig().getStringList(rewardPath + SpinningAnimation$1$9.strings[6]);
            if(otherMessages != null) {
                for(int i = 0; i < otherMessages.size(); ++i) {
                    Common.sendMessage(this.outer.animation.player, otherMessages.get(i).replaceAll(SpinningAnimation$1$9.strings[2], this.outer.animation.player.getName()));
                }
            }
        }

        MonthlyCrate.clearLocation(stand.getLocation());
        MonthlyCrate.unregisterStand(hiddenStand);
        hiddenStand.remove();
        MonthlyCrate.unregisterStand(stand);
        stand.remove();
        MonthlyCrate.remainingRewards.put(this.outer.animation.player, MonthlyCrate.remainingRewards.get(this.outer.animation.player) - 1);
        int locationCount = MonthlyCrate.crateLocations.size();
        MonthlyCrate.crateLocations.remove(this.removeLoc);
        if(locationCount == MonthlyCrate.crateLocations.size()) {
            // no equal location was stored, so drop the first one lying on the same spot
            for(int i = 0; i < MonthlyCrate.crateLocations.size(); ++i) {
                if(!MonthlyCrate.crateLocations.get(i).getWorld().equals(this.removeLoc.getWorld())) continue;
                double distance = MonthlyCrate.crateLocations.get(i).distance(this.removeLoc);
                if(distance < 0.01D) {
                    MonthlyCrate.crateLocations.remove(MonthlyCrate.crateLocations.get(i));
                    break;
                }
            }
        }

        if(MonthlyCrate.activePlayers.contains(this.outer.animation.player)) {
            MonthlyCrate.activePlayers.remove(this.outer.animation.player);
        }

        if(this.outer.animation.removeExtraStands) {
            for(int i = 0; i < this.outer.animation.extraStands.length; ++i) {
                MonthlyCrate.unregisterStand(this.outer.animation.extraStands[i]);
                this.outer.animation.extraStands[i].remove();
            }
        }

    }

    private static char[] toMutableChars(String input) {
        char[] mutableChars = input.toCharArray();
        if (mutableChars.length < 2) mutableChars[0] ^= 32;
        return mutableChars;
    }

    private static String xorDecode(char[] mutableChars) {
        for (int i = 0, len = mutableChars.length; i < len; i++) {
            char c = mutableChars[i];
            switch (i % 7) {
                case 5:
                    c ^= 13;
                    break;
                case 6:
                    c ^= 32;
                    break;
                case 3:
                    c ^= 45;
                    break;
                case 0:
                    c ^= 28;
                    break;
                case 4:
                    c ^= 79;
                    break;
                case 1:
                    c ^= 46;
                    break;
                case 2:
                    c ^= 111;
                    break;
            }
            mutableChars[i] = c;
        }
        return new String(mutableChars).intern();
    }

    private static final String[] strings;

    static {
        String[] decodedStrings = new String[7];
        int count = 0;
        String encoded = "9\u0006\u000e@ xNhR.`\u0000XnH\u0007J\u00112c\n^<lGy]A}=dM}\\\u0016\u000f9Z\u000e_(hTC^\u0003L6hR9\u00092m\u0000@\"lNx]\r\u00bb\u0019.@ xNh\u0014O\u008a)u";
        int length = encoded.length();
        char partLength = '\u0011';
        int index = -1;
        boolean lastBlock = false;
        // each encoded block holds parts, every following part prefixed by its length
        while (true) {
            index++;
            decodedStrings[count++] = xorDecode(toMutableChars(encoded.substring(index, index + partLength)));
            if ((index += partLength) < length) {
                partLength = encoded.charAt(index);
                continue;
            }
            if (lastBlock) {
                break;
            }
            encoded = "2~\n_\"dSoG\u0000C\u001b2c\n^<lGy]A~*nOrJ\u000e_6@Eo]\u000eJ*~";
            length = encoded.length();
            partLength = '\u000b';
            index = -1;
            lastBlock = true;
        }
        strings = decodedStrings;
    }

    private final PreRewardGiveEvent event;
    private final Location removeLoc;
}
