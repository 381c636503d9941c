package me.PM2.monthlycrate.animations.pyramid;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.items.Blocks;
import me.PM2.monthlycrate.items.Blocks2;
import me.PM2.monthlycrate.items.Items;
import me.PM2.monthlycrate.items.Items2;
import me.PM2.monthlycrate.items.Tools;
import me.PM2.monthlycrate.items.Tools2;
import me.PM2.monthlycrate.utils.Common;
import me.PM2.monthlycrate.utils.PreRewardGiveEvent;
import me.PM2.monthlycrate.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;

class PyramidAnimation$5 extends BukkitRunnable {
    private final List rewards;
    private final PreRewardGiveEvent event;
    final PyramidAnimation animation;
    private static final String[] strings;

    // decodes the string table
    static {
        String[] decoded = new String[8];
        int count = 0;
        String data = ":\u0006\u0018Ix\u000b\":\n\u0014^[\u0004:a\"\u000b:\u0017\u0010T`\u000c%g.\u001aH\u0011:\n\u0010U~\u00041q4[v\u007f\u000c;u5\u000c\u0009:\u0004\u001aK`\u00048p4\u0010:\u0006\u0018Ix\u000b\":\n\u001cH[\u0004:a\"\u000f13\u0014Tj\u0000\"K7\u0019Gt\u0000$1";
        int length = ":\u0006\u0018Ix\u000b\":\n\u0014^[\u0004:a\"\u000b:\u0017\u0010T`\u000c%g.\u001aH\u0011:\n\u0010U~\u00041q4[v\u007f\u000c;u5\u000c\u0009:\u0004\u001aK`\u00048p4\u0010:\u0006\u0018Ix\u000b\":\n\u001cH[\u0004:a\"\u000f13\u0014Tj\u0000\"K7\u0019Gt\u0000$1"
                .length();
        char segmentLength = '\u0010';
        int index = -1;
        outer: while (true) {
            index++;
            String segment = data.substring(index, index + segmentLength);
            int stage = -1;
            while (true) {
                String value = decrypt(prepare(segment));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((index += segmentLength) < length) {
                            segmentLength = data.charAt(index);
                            break;
                        }
                        strings = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((index += segmentLength) < length) {
                            segmentLength = data.charAt(index);
                            continue outer;
                        }
                        data = ":\n\u0010U~\u00041q4[uh\u00069z#\u0014Tt(3g4\u0014Ah\u0016\u00111o\u0014Kb\u00108`;4kB0\u0018@nP";
                        length = ":\n\u0010U~\u00041q4[uh\u00069z#\u0014Tt(3g4\u0014Ah\u0016\u00111o\u0014Kb\u00108`;4kB0\u0018@nP"
                                .length();
                        segmentLength = '\u001b';
                        index = -1;
                        break;
                }
                index++;
                segment = data.substring(index, index + segmentLength);
                stage = 0;
            }
        }
    }

    PyramidAnimation$5(final PyramidAnimation animation, final List rewards, final PreRewardGiveEvent event) {
        this.animation = animation;
        this.rewards = rewards;
        this.event = event;
    }

    @Override
    public void run() {
        final Location location = this.animation.armorStands[2].getLocation();
        location.setX(this.animation.armorStands[2].getLocation().getX() - 0.2);
        location.setZ(this.animation.armorStands[2].getLocation().getZ() - 0.25);
        this.animation.world.strikeLightningEffect(location);
        MonthlyCrate.remainingRewards.put(this.animation.player,
                MonthlyCrate.remainingRewards.get(this.animation.player).intValue() - 1);
        final ItemStack is = (ItemStack) this.rewards.get(4);
        this.animation.armorStands[2].setItemInHand(new ItemStack(Material.AIR));

        // arm pose depends on the reward's category
        EulerAngle pose = null;
        if (Utils.isPhaseEightToTwelve()) {
            if (Tools.isTool(is.getType())) {
                pose = new EulerAngle(Math.toRadians(73.0), Math.toRadians(59.0), Math.toRadians(20.0));
            } else if (Blocks.isBlock(is.getType())) {
                pose = new EulerAngle(Math.toRadians(40.0), Math.toRadians(344.0), Math.toRadians(330.0));
            } else if (Items.isItem(is.getType())) {
                pose = new EulerAngle(Math.toRadians(49.0), Math.toRadians(40.0), Math.toRadians(0.0));
            }
        } else {
            if (Tools2.isTool(is.getType())) {
                pose = new EulerAngle(Math.toRadians(73.0), Math.toRadians(59.0), Math.toRadians(20.0));
            } else if (Blocks2.isBlock(is.getType())) {
                pose = new EulerAngle(Math.toRadians(40.0), Math.toRadians(344.0), Math.toRadians(330.0));
            } else if (Items2.isItem(is.getType())) {
                pose = new EulerAngle(Math.toRadians(49.0), Math.toRadians(40.0), Math.toRadians(0.0));
            }
        }
        if (pose != null) {
            this.animation.armorStands[2].setRightArmPose(pose);
            final String displayName = is.getItemMeta().getDisplayName();
            this.animation.nameStands[2].setCustomNameVisible(false);
            final Location nameLocation = this.animation.armorStands[0].getLocation();
            nameLocation.setX(this.animation.armorStands[2].getLocation().getX() - 0.2);
            nameLocation.setZ(this.animation.armorStands[2].getLocation().getZ() - 0.25);
            this.animation.nameStands[2].teleport(nameLocation);
            this.animation.armorStands[2].setItemInHand(is);
            this.animation.nameStands[2].setCustomNameVisible(true);
            this.animation.nameStands[2].setCustomName(Common.colorize(displayName));
        }

        // rewards without lore are plain items
        if (!is.getItemMeta().hasLore()) {
            this.animation.rewardItems.add(is);
            return;
        }

        final ItemMeta meta = is.getItemMeta();
        final String s = meta.getLore().get(0);
        final List<String> commands = MonthlyCrate.getInstance().getConfig()
                .getStringList(String.valueOf(s) + PyramidAnimation$5.strings[3]);
        final int size = commands.size();
        final FileConfiguration config = MonthlyCrate.getInstance().getConfig();
        final int max = config.getInt(String.valueOf(s) + PyramidAnimation$5.strings[0]);
        final int min = MonthlyCrate.getInstance().getConfig()
                .getInt(String.valueOf(s) + PyramidAnimation$5.strings[4]);
        int amount = 0;
        if (max > 0) {
            amount = ThreadLocalRandom.current().nextInt(min, max + 1);
        }
        for (int i = 0; i < size; i++) {
            final String command = commands.get(i);
            final String displayName = meta.getDisplayName()
                    .replaceAll(PyramidAnimation$5.strings[7], Integer.toString(amount));
            meta.setDisplayName(displayName);
            this.animation.nameStands[2].setCustomName(Common.colorize(displayName));
            is.setItemMeta(meta);
            if (!this.event.isCancelled()) {
                final String permission = MonthlyCrate.getInstance().getConfig()
                        .getString(String.valueOf(s) + PyramidAnimation$5.strings[1]);
                // no permission configured means everyone gets the command
                if (permission == null || permission.isEmpty() || this.animation.player.hasPermission(permission)) {
                    final ConsoleCommandSender consoleSender = Bukkit.getConsoleSender();
                    Bukkit.dispatchCommand(consoleSender,
                            command.replaceAll(PyramidAnimation$5.strings[5], this.animation.player.getName())
                                    .replaceAll(PyramidAnimation$5.strings[7], Integer.toString(amount)));
                }
            }
        }
        this.animation.rewardItems.add(is);

        final List<String> stringList = MonthlyCrate.getInstance().getConfig()
                .getStringList(String.valueOf(s) + PyramidAnimation$5.strings[2]);
        if (stringList != null) {
            for (int i = 0; i < stringList.size(); i++) {
                Common.sendMessage(this.animation.player,
                        stringList.get(i).replaceAll(PyramidAnimation$5.strings[5], this.animation.player.getName()));
            }
        }
        final List<String> stringList2 = MonthlyCrate.getInstance().getConfig()
                .getStringList(String.valueOf(s) + PyramidAnimation$5.strings[6]);
        if (stringList2 != null) {
            for (int i = 0; i < stringList2.size(); i++) {
                Common.sendMessage(this.animation.player,
                        stringList2.get(i).replaceAll(PyramidAnimation$5.strings[5], this.animation.player.getName()));
            }
        }
    }

    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x56;
        }
        return chars;
    }

    private static String decrypt(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 20;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 38;
                    break;
                case 4:
                    key = 13;
                    break;
                case 5:
                    key = 101;
                    break;
                default:
                    key = 86;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
