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

class SpinningAnimation$1$3 extends BukkitRunnable {
    final SpinningAnimation$1 this$1;
    private final PreRewardGiveEvent event;

    SpinningAnimation$1$3(SpinningAnimation$1 this$1, PreRewardGiveEvent event) {
        this.this$1 = this$1;
        this.event = event;
    }

    @Override
    public void run() {
        ArmorStand stand = this$1.animation.holderStands[1];
        ArmorStand handStand = this$1.animation.itemStands[1];
        ItemStack hand = handStand.getItemInHand();

        if (!hand.getItemMeta().hasLore()) {
            this$1.animation.rewardItems.add(hand);
        } else {
            ItemMeta itemMeta = hand.getItemMeta();
            String rewardName = itemMeta.getLore().get(0);
            List<String> rewardsRaw = MonthlyCrate.getInstance().getConfig().getStringList(rewardName + lookupStrings[2]);

            int rewards = rewardsRaw.size();
            int finalCommand = 0;

            //Command
            if (hand.getItemMeta().getLore().get(hand.getItemMeta().getLore().size() - 1).contains(lookupStrings[3])) {
                finalCommand = Integer.parseInt(hand.getItemMeta().getLore().get(hand.getItemMeta().getLore().size() - 1).replaceAll(lookupStrings[3], ""));
                itemMeta.setDisplayName(hand.getItemMeta().getDisplayName().replaceAll(lookupStrings[6], Integer.toString(finalCommand)));
                hand.setItemMeta(itemMeta);
                this$1.animation.rewardItems.add(hand);
            }
            else {
                this$1.animation.rewardItems.add(hand);
            }

            //Rewards
            for (int command = 0; command < rewards; command++) {
                String reward = rewardsRaw.get(command);

                // Skip the reward if the pre-reward event was cancelled.
                if (!this.event.isCancelled()) {
                    String commandPerm = MonthlyCrate.getInstance().getConfig().getString(rewardName + lookupStrings[5]);

                    // Without a permission the command always runs, otherwise only if the player has it
                    if (commandPerm == null || commandPerm.isEmpty() || this$1.animation.player.hasPermission(commandPerm)) {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), reward.replaceAll(lookupStrings[1], this$1.animation.player.getName()).replaceAll(lookupStrings[6], Integer.toString(finalCommand)));
                    }
                }
            }

            List<String> firstMessages = MonthlyCrate.getInstance().getConfig().getStringList(rewardName + lookupStrings[0]);
            if (firstMessages != null) {
                for (int i = 0; i < firstMessages.size(); i++) {
                    Common.sendMessage(this$1.animation.player, firstMessages.get(i).replaceAll(lookupStrings[1], this$1.animation.player.getName()));
                }
            }

            List<String> secondMessages = MonthlyCrate.getInstance().getConfig().getStringList(rewardName + lookupStrings[4]);
            if (secondMessages != null) {
                for (int i = 0; i < secondMessages.size(); i++) {
                    Common.sendMessage(this$1.animation.player, secondMessages.get(i).replaceAll(lookupStrings[1], this$1.animation.player.getName()));
                }
            }
        }

        //Remove stands stuff etc
        Location location = handStand.getLocation();
        MonthlyCrate.clearLocation(location);
        MonthlyCrate.unregisterStand(stand);
        stand.remove();
        MonthlyCrate.unregisterStand(handStand);
        handStand.remove();

        if (this$1.animation.stage != 2) {
            return;
        }
        if (!this$1.animation.removeExtraStands) {
            return;
        }
        int count = this$1.animation.extraStands.length;

        for (int command = 0; command < count; command++) {
            MonthlyCrate.unregisterStand(this$1.animation.extraStands[command]);
            this$1.animation.extraStands[command].remove();
        }
    }

    private static String xorToString(char[] encryptedData) {
        int l = encryptedData.length;

        for (int i = 0; l > i; ++i) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 74;
                    break;
                case 3:
                    key = 106;
                    break;
                case 4:
                    key = 63;
                    break;
                case 5:
                    key = 79;
                    break;
                default:
                    key = 71;
                    break;
            }
            encryptedData[i] = (char) (encryptedData[i] ^ key);
        }

        return new String(encryptedData).intern();
    }

    private static char[] toXorChars(String string) {
        char[] output = string.toCharArray();

        if (output.length < 2) {
            output[0] = (char) (output[0] ^ (char)71);
        }

        return output;
    }
    private static final String[] lookupStrings;
    // Decodes the length-prefixed encoded parts into the lookup table
    static {
        String[] decoded = new String[7];
        int index = 0;
        String encoded = "^u/\u0019L. \u0015Kd:M&*\u0011J3\u000fUL+\u0018X*3/H&\u000bF*5U\u0009^{%\u0007R.)\u0014K\r\u00d7\u000f\u000b\u0007P:)\u0004\u0002j\u00cdY7\u001b^u/\u0019L. \u0015Kd9Z,(\u001e\\+\u0018F\u0002\"\u0003K+\rZ<";
        int length = "^u/\u0019L. \u0015Kd:M&*\u0011J3\u000fUL+\u0018X*3/H&\u000bF*5U\u0009^{%\u0007R.)\u0014K\r\u00d7\u000f\u000b\u0007P:)\u0004\u0002j\u00cdY7\u001b^u/\u0019L. \u0015Kd9Z,(\u001e\\+\u0018F\u0002\"\u0003K+\rZ<"
                .length();
        char partLength = '\u0011';
        int position = -1;
        outer: while (true) {
            position++;
            String part = encoded.substring(position, position + partLength);
            int pass = -1;
            while (true) {
                String value = xorToString(toXorChars(part));
                switch (pass) {
                    case 0:
                        decoded[index++] = value;
                        if ((position += partLength) < length) {
                            partLength = encoded.charAt(position);
                            break;
                        }
                        lookupStrings = decoded;
                        break outer;
                    default:
                        decoded[index++] = value;
                        if ((position += partLength) < length) {
                            partLength = encoded.charAt(position);
                            continue outer;
                        }
                        encoded = "^h/\u0018R&4\u0003Q%\u0004\u0011U\u0010+\u0007P:)\u0004D\u000b'p\u001a\u0009$\u0011o";
                        length = "^h/\u0018R&4\u0003Q%\u0004\u0011U\u0010+\u0007P:)\u0004D\u000b'p\u001a\u0009$\u0011o".length();
                        partLength = '\u000b';
                        position = -1;
                        break;
                }
                position++;
                part = encoded.substring(position, position + partLength);
                pass = 0;
            }
        }
    }
}
