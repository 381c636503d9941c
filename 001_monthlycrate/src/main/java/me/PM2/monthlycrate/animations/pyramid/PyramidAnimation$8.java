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

class PyramidAnimation$8 extends BukkitRunnable
{
    private final PyramidAnimation animation;
    private final List rewards;
    private final PreRewardGiveEvent event;
    private static final String[] STRINGS;

    // Decodes the string table.
    static {
        String[] decoded = new String[8];
        int index = 0;
        String data = "r\u0011\u0015\u0011hB2/(\u001f\r\u001br\u000c\u0015\u0010vJ&92^0`H.2%\u0011\u0011|f$/2\u0011\u0004`X\u0010r\u0000\u001d\u000cpE5r\u000c\u0011\u001bSJ-)$\u000fy5\u0011\u0011bN5\u00031\u001c\u0002|N3y\u0011yi\u0011\u000ej^/(=1.J~\u000f\u0008hU\u0011r\u000c\u0015\u0010vJ&92^3wB,=3\u0009";
        int length = "r\u0011\u0015\u0011hB2/(\u001f\r\u001br\u000c\u0015\u0010vJ&92^0`H.2%\u0011\u0011|f$/2\u0011\u0004`X\u0010r\u0000\u001d\u000cpE5r\u000c\u0011\u001bSJ-)$\u000fy5\u0011\u0011bN5\u00031\u001c\u0002|N3y\u0011yi\u0011\u000ej^/(=1.J~\u000f\u0008hU\u0011r\u000c\u0015\u0010vJ&92^3wB,=3\u0009".length();
        char chunkLength = '\u000b';
        int pos = -1;
        outer: while (true) {
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                String value = xorDecode(toChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[index++] = value;
                        if ((pos += chunkLength) < length) {
                            chunkLength = data.charAt(pos);
                            break;
                        }
                        STRINGS = decoded;
                        break outer;
                    default:
                        decoded[index++] = value;
                        if ((pos += chunkLength) < length) {
                            chunkLength = data.charAt(pos);
                            continue outer;
                        }
                        data = "r\u0000\u001d\u000cpE5r\u000c\u0019\rSJ-)$\u0009r\u0002\u001f\u000ehJ/82";
                        length = "r\u0000\u001d\u000cpE5r\u000c\u0019\rSJ-)$\u0009r\u0002\u001f\u000ehJ/82".length();
                        chunkLength = '\u0010';
                        pos = -1;
                        break;
                }
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
    }

    PyramidAnimation$8(PyramidAnimation animation, List rewards, PreRewardGiveEvent event) {
        this.animation = animation;
        this.rewards = rewards;
        this.event = event;
    }
    
    @Override
    public void run() {
        final Location standLoc = this.animation.armorStands[1].getLocation();
        standLoc.setX(this.animation.armorStands[1].getLocation().getX() - 0.2);
        standLoc.setZ(this.animation.armorStands[1].getLocation().getZ() - 0.25);
        this.animation.world.strikeLightningEffect(standLoc);
        final ItemStack item = (ItemStack) this.rewards.get(2);
        this.animation.armorStands[1].setItemInHand(new ItemStack(Material.AIR));
        if (Utils.isPhaseEightToTwelve()) {
            if (Tools.isTool(item.getType())) {
                this.animation.armorStands[1].setRightArmPose(new EulerAngle(Math.toRadians(73.0), Math.toRadians(59.0), Math.toRadians(20.0)));
                final String itemName = item.getItemMeta().getDisplayName();
                this.animation.nameStands[1].setCustomNameVisible(false);
                final Location nStandLoc = this.animation.armorStands[0].getLocation();
                nStandLoc.setX(this.animation.armorStands[1].getLocation().getX() - 0.2);
                nStandLoc.setZ(this.animation.armorStands[1].getLocation().getZ() - 0.25);
                this.animation.nameStands[1].teleport(nStandLoc);
                this.animation.armorStands[1].setItemInHand(item);
                this.animation.nameStands[1].setCustomNameVisible(true);
                this.animation.nameStands[1].setCustomName(Common.colorize(itemName));
            }
            else if (Blocks.isBlock(item.getType())) {
                this.animation.armorStands[1].setRightArmPose(new EulerAngle(Math.toRadians(40.0), Math.toRadians(344.0), Math.toRadians(330.0)));
                final String itemName = item.getItemMeta().getDisplayName();
                this.animation.nameStands[1].setCustomNameVisible(false);
                final Location nStandLoc = this.animation.armorStands[0].getLocation();
                nStandLoc.setX(this.animation.armorStands[1].getLocation().getX() - 0.2);
                nStandLoc.setZ(this.animation.armorStands[1].getLocation().getZ() - 0.25);
                this.animation.nameStands[1].teleport(nStandLoc);
                this.animation.armorStands[1].setItemInHand(item);
                this.animation.nameStands[1].setCustomNameVisible(true);
                this.animation.nameStands[1].setCustomName(Common.colorize(itemName));
            }
            else if (Items.isItem(item.getType())) {
                this.animation.armorStands[1].setRightArmPose(new EulerAngle(Math.toRadians(49.0), Math.toRadians(40.0), Math.toRadians(0.0)));
                final String itemName = item.getItemMeta().getDisplayName();
                this.animation.nameStands[1].setCustomNameVisible(false);
                final Location nStandLoc = this.animation.armorStands[0].getLocation();
                nStandLoc.setX(this.animation.armorStands[1].getLocation().getX() - 0.2);
                nStandLoc.setZ(this.animation.armorStands[1].getLocation().getZ() - 0.25);
                this.animation.nameStands[1].teleport(nStandLoc);
                this.animation.armorStands[1].setItemInHand(item);
                this.animation.nameStands[1].setCustomNameVisible(true);
                this.animation.nameStands[1].setCustomName(Common.colorize(itemName));
            }
        }
        else {
            if (Tools2.isTool(item.getType())) {
                this.animation.armorStands[1].setRightArmPose(new EulerAngle(Math.toRadians(73.0), Math.toRadians(59.0), Math.toRadians(20.0)));
                final String itemName = item.getItemMeta().getDisplayName();
                this.animation.nameStands[1].setCustomNameVisible(false);
                final Location nStandLoc = this.animation.armorStands[0].getLocation();
                nStandLoc.setX(this.animation.armorStands[1].getLocation().getX() - 0.2);
                nStandLoc.setZ(this.animation.armorStands[1].getLocation().getZ() - 0.25);
                this.animation.nameStands[1].teleport(nStandLoc);
                this.animation.armorStands[1].setItemInHand(item);
                this.animation.nameStands[1].setCustomNameVisible(true);
                this.animation.nameStands[1].setCustomName(Common.colorize(itemName));
            }
            else if (Blocks2.isBlock(item.getType())) {
                this.animation.armorStands[1].setRightArmPose(new EulerAngle(Math.toRadians(40.0), Math.toRadians(344.0), Math.toRadians(330.0)));
                final String itemName = item.getItemMeta().getDisplayName();
                this.animation.nameStands[1].setCustomNameVisible(false);
                final Location nStandLoc = this.animation.armorStands[0].getLocation();
                nStandLoc.setX(this.animation.armorStands[1].getLocation().getX() - 0.2);
                nStandLoc.setZ(this.animation.armorStands[1].getLocation().getZ() - 0.25);
                this.animation.nameStands[1].teleport(nStandLoc);
                this.animation.armorStands[1].setItemInHand(item);
                this.animation.nameStands[1].setCustomNameVisible(true);
                this.animation.nameStands[1].setCustomName(Common.colorize(itemName));
            }
            else if (Items2.isItem(item.getType())) {
                this.animation.armorStands[1].setRightArmPose(new EulerAngle(Math.toRadians(49.0), Math.toRadians(40.0), Math.toRadians(0.0)));
                final String itemName = item.getItemMeta().getDisplayName();
                this.animation.nameStands[1].setCustomNameVisible(false);
                final Location nStandLoc = this.animation.armorStands[0].getLocation();
                nStandLoc.setX(this.animation.armorStands[1].getLocation().getX() - 0.2);
                nStandLoc.setZ(this.animation.armorStands[1].getLocation().getZ() - 0.25);
                this.animation.nameStands[1].teleport(nStandLoc);
                this.animation.armorStands[1].setItemInHand(item);
                this.animation.nameStands[1].setCustomNameVisible(true);
                this.animation.nameStands[1].setCustomName(Common.colorize(itemName));
            }
        }
        if (!item.getItemMeta().hasLore()) {
            this.animation.rewardItems.add(item);
        }
        final ItemMeta meta = item.getItemMeta();
        if (!meta.hasLore()) {
            return;
        }
        final ItemMeta itemMeta = item.getItemMeta();
        final String header = itemMeta.getLore().get(0);
        final List<String> rewardCommands = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(header) + STRINGS[7]);
        final int itemAmount = MonthlyCrate.getInstance().getConfig().getInt(String.valueOf(header) + STRINGS[2]);
        final int minAmount = MonthlyCrate.getInstance().getConfig().getInt(String.valueOf(header) + STRINGS[6]);
        int randomAmount = 0;
        if (itemAmount <= 0) {
            randomAmount = 0;
        }
        else {
            randomAmount = ThreadLocalRandom.current().nextInt(minAmount, itemAmount + 1);
        }
        for (int i = 0, size = rewardCommands.size(); i < size; ++i) {
            final String command = rewardCommands.get(i);
            final String name = itemMeta.getDisplayName().replaceAll(STRINGS[4], Integer.toString(randomAmount));
            itemMeta.setDisplayName(name);
            this.animation.nameStands[1].setCustomName(Common.colorize(name));
            item.setItemMeta(itemMeta);
            if (this.event.isCancelled()) {
                continue;
            }
            final String permission = MonthlyCrate.getInstance().getConfig().getString(String.valueOf(header) + STRINGS[0]);
            // No permission configured means the command always runs
            if ((permission == null || permission.isEmpty()) ? true : this.animation.player.hasPermission(permission)) {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll(STRINGS[3], this.animation.player.getName()).replaceAll(STRINGS[4], Integer.toString(randomAmount)));
            }
        }
        this.animation.rewardItems.add(item);
        final List<String> toSend = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(header) + STRINGS[5]);
        if (toSend != null) {
            for (int i = 0; i < toSend.size(); ++i) {
                Common.sendMessage(this.animation.player, toSend.get(i).replaceAll(STRINGS[3], this.animation.player.getName()));
            }
        }
        final List<String> messages = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(header) + STRINGS[1]);
        if (messages == null) {
            return;
        }
        for (int j = 0; j < messages.size(); ++j) {
            Common.sendMessage(this.animation.player, messages.get(j).replaceAll(STRINGS[3], this.animation.player.getName()));
        }
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x41;
        }
        return chars;
    }

    private static String xorDecode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 92;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 99;
                    break;
                case 4:
                    key = 5;
                    break;
                case 5:
                    key = 43;
                    break;
                default:
                    key = 65;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
