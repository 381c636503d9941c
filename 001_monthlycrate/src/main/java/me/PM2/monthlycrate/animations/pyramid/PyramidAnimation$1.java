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
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;

class PyramidAnimation$1
        extends BukkitRunnable {
    final PyramidAnimation animation;
    private final List rewards;
    private final PreRewardGiveEvent event;

    PyramidAnimation$1(final PyramidAnimation animation, final List rewards, final PreRewardGiveEvent event) {
        super();
        this.animation = animation;
        this.rewards = rewards;
        this.event = event;
    }

    @Override
    public void run() {
        final Location animationLoc = this.animation.armorStands[0].getLocation();
        animationLoc.setX(this.animation.armorStands[0].getLocation().getX() - 0.2);
        animationLoc.setZ(this.animation.armorStands[0].getLocation().getZ() - 0.25);
        this.animation.world.strikeLightningEffect(animationLoc);
        final ItemStack rewardItemStack = (ItemStack) this.rewards.get(0);
        this.animation.armorStands[0].setItemInHand(new ItemStack(Material.AIR));
        final boolean phaseEightToTwelve = Utils.isPhaseEightToTwelve();
        // Tools, then blocks, then items: the first matching category sets the arm pose and shows the reward
        if (phaseEightToTwelve ? Tools.isTool(rewardItemStack.getType()) : Tools2.isTool(rewardItemStack.getType())) {
            this.animation.armorStands[0].setRightArmPose(new EulerAngle(Math.toRadians(73.0), Math.toRadians(59.0), Math.toRadians(20.0)));
            final ItemMeta toolMeta = rewardItemStack.getItemMeta();
            final String rewardName = toolMeta.getDisplayName();
            this.animation.nameStands[0].setCustomNameVisible(false);
            final Location nameLoc = this.animation.armorStands[0].getLocation();
            nameLoc.setX(this.animation.armorStands[0].getLocation().getX() - 0.2);
            nameLoc.setZ(this.animation.armorStands[0].getLocation().getZ() - 0.25);
            this.animation.nameStands[0].teleport(nameLoc);
            this.animation.armorStands[0].setItemInHand(rewardItemStack);
            this.animation.nameStands[0].setCustomName(Common.colorize(rewardName));
            this.animation.nameStands[0].setCustomNameVisible(true);
        }
        else if (phaseEightToTwelve ? Blocks.isBlock(rewardItemStack.getType()) : Blocks2.isBlock(rewardItemStack.getType())) {
            this.animation.armorStands[0].setRightArmPose(new EulerAngle(Math.toRadians(40.0), Math.toRadians(344.0), Math.toRadians(330.0)));
            final ItemMeta toolMeta = rewardItemStack.getItemMeta();
            final String rewardName = toolMeta.getDisplayName();
            this.animation.nameStands[0].setCustomNameVisible(false);
            final Location nameLoc = this.animation.armorStands[0].getLocation();
            nameLoc.setX(this.animation.armorStands[0].getLocation().getX() - 0.2);
            nameLoc.setZ(this.animation.armorStands[0].getLocation().getZ() - 0.25);
            this.animation.nameStands[0].teleport(nameLoc);
            this.animation.armorStands[0].setItemInHand(rewardItemStack);
            this.animation.nameStands[0].setCustomName(Common.colorize(rewardName));
            this.animation.nameStands[0].setCustomNameVisible(true);
        }
        else if (phaseEightToTwelve ? Items.isItem(rewardItemStack.getType()) : Items2.isItem(rewardItemStack.getType())) {
            this.animation.armorStands[0].setRightArmPose(new EulerAngle(Math.toRadians(49.0), Math.toRadians(40.0), Math.toRadians(0.0)));
            final ItemMeta toolMeta = rewardItemStack.getItemMeta();
            final String rewardName = toolMeta.getDisplayName();
            this.animation.nameStands[0].setCustomNameVisible(false);
            final Location nameLoc = this.animation.armorStands[0].getLocation();
            nameLoc.setX(this.animation.armorStands[0].getLocation().getX() - 0.2);
            nameLoc.setZ(this.animation.armorStands[0].getLocation().getZ() - 0.25);
            this.animation.nameStands[0].teleport(nameLoc);
            this.animation.armorStands[0].setItemInHand(rewardItemStack);
            this.animation.nameStands[0].setCustomName(Common.colorize(rewardName));
            this.animation.nameStands[0].setCustomNameVisible(true);
        }
        // Rewards without lore are plain items; rewards with lore carry their config section name
        if (!rewardItemStack.getItemMeta().hasLore()) {
            this.animation.rewardItems.add(rewardItemStack);
        }
        if (!rewardItemStack.getItemMeta().hasLore()) {
            return;
        }
        final ItemMeta meta = rewardItemStack.getItemMeta();
        final String fileName = meta.getLore().get(0);
        final List<String> commandRewards = MonthlyCrate.getInstance().getConfig().getStringList(fileName + PyramidAnimation$1.decodedStrings[2]);
        final int numCommands = commandRewards.size();
        final int maxIndex = MonthlyCrate.getInstance().getConfig().getInt(fileName + PyramidAnimation$1.decodedStrings[3]);
        final int minIndex = MonthlyCrate.getInstance().getConfig().getInt(fileName + PyramidAnimation$1.decodedStrings[4]);
        int index = 0;
        if (maxIndex > 0) {
            index = ThreadLocalRandom.current().nextInt(minIndex, maxIndex + 1);
        }
        for (int x = 0; x < numCommands; ++x) {
            final String command = commandRewards.get(x);
            final String rewardName = meta.getDisplayName().replaceAll(PyramidAnimation$1.decodedStrings[1], Integer.toString(index));
            meta.setDisplayName(rewardName);
            this.animation.nameStands[0].setCustomName(Common.colorize(rewardName));
            rewardItemStack.setItemMeta(meta);
            if (!this.event.isCancelled()) {
                final String permission = MonthlyCrate.getInstance().getConfig().getString(fileName + PyramidAnimation$1.decodedStrings[0]);
                boolean success = false;
                if ("".equals(permission) || permission == null) {
                    success = true;
                }
                if (!success) {
                    if (this.animation.player.hasPermission(permission)) {
                        success = true;
                    }
                }
                if (success) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll(PyramidAnimation$1.decodedStrings[5], this.animation.player.getName()).replaceAll(PyramidAnimation$1.decodedStrings[1], Integer.toString(index)));
                }
            }
        }
        this.animation.rewardItems.add(rewardItemStack);
        final List<String> messages = MonthlyCrate.getInstance().getConfig().getStringList(fileName + PyramidAnimation$1.decodedStrings[6]);
        if (messages != null) {
            for (int i = 0; i < messages.size(); ++i) {
                Common.sendMessage(this.animation.player, messages.get(i).replaceAll(PyramidAnimation$1.decodedStrings[5], this.animation.player.getName()));
            }
        }
        final List<String> extraMessages = MonthlyCrate.getInstance().getConfig().getStringList(fileName + PyramidAnimation$1.decodedStrings[7]);
        if (extraMessages != null) {
            for (int j = 0; j < extraMessages.size(); ++j) {
                Common.sendMessage(this.animation.player, extraMessages.get(j).replaceAll(PyramidAnimation$1.decodedStrings[5], this.animation.player.getName()));
            }
        }
    }
    private static final String[] decodedStrings;
    private static char[] toXorCharArray(final String encryptedString) {
        final char[] array = encryptedString.toCharArray();
        if (array.length < 2) {
            array[0] = (char) (array[0] ^ '\u0066');
        }
        return array;
    }
    private static String xorCharsToString(final char[] array) {
        for (int i = 0; i < array.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 4;
                    break;
                case 4:
                    key = 106;
                    break;
                case 5:
                    key = 43;
                    break;
                default:
                    key = 102;
                    break;
            }
            array[i] = (char) (array[i] ^ key);
        }
        return new String(array).intern();
    }
    static {
        final String[] array = new String[8];
        int count = 0;
        // Each packed block holds entries, every entry after the first prefixed by its length
        String packed = "\u001c+\u0000v\u0007B\u0015A\u0012\nj\u0011\u0017S\u0004i\u0005^\u0008F\u0007$I%~(fR@\u0009\u001c8\ni\u0007J\u0008V\u0008\u0010\u001c:\u0008k\u001fE\u0012\u001c6\u0004|<J\nG\u001e\u0010\u001c:\u0008k\u001fE\u0012\u001c6\u000cj<J\nG\u001e\u000f\u0017\u000f\u0004v\rN\u0012m\u000b\u0009e\u0013N\u0014\u0017";
        int packedLength = "\u001c+\u0000v\u0007B\u0015A\u0012\nj\u0011\u0017S\u0004i\u0005^\u0008F\u0007$I%~(fR@\u0009\u001c8\ni\u0007J\u0008V\u0008\u0010\u001c:\u0008k\u001fE\u0012\u001c6\u0004|<J\nG\u001e\u0010\u001c:\u0008k\u001fE\u0012\u001c6\u000cj<J\nG\u001e\u000f\u0017\u000f\u0004v\rN\u0012m\u000b\u0009e\u0013N\u0014\u0017".length();
        int partLength = '\u000b';
        int offset = -1;
        while (true) {
            offset++;
            array[count++] = xorCharsToString(toXorCharArray(packed.substring(offset, offset + partLength)));
            offset += partLength;
            if (offset >= packedLength) {
                break;
            }
            partLength = packed.charAt(offset);
        }
        packed = "\u001c6\u0000w\u0019J\u0001W\u0008KT\u0018B\u000bS\u0009\u001c\u001b\u001c6\u0000w\u0019J\u0001W\u0008KW\u000fH\u0009\\\u001f\u0004v\u0013f\u0003A\u0008\u0004c\u000fX";
        packedLength = "\u001c6\u0000w\u0019J\u0001W\u0008KT\u0018B\u000bS\u0009\u001c\u001b\u001c6\u0000w\u0019J\u0001W\u0008KW\u000fH\u0009\\\u001f\u0004v\u0013f\u0003A\u0008\u0004c\u000fX".length();
        partLength = '\u0011';
        offset = -1;
        while (true) {
            offset++;
            array[count++] = xorCharsToString(toXorCharArray(packed.substring(offset, offset + partLength)));
            offset += partLength;
            if (offset >= packedLength) {
                break;
            }
            partLength = packed.charAt(offset);
        }
        decodedStrings = array;
    }
}
