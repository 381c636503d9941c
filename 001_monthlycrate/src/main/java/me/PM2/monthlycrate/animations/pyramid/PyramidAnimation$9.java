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

class PyramidAnimation$9 extends BukkitRunnable {
  final PyramidAnimation animation;

  private final List rewards;
  private final PreRewardGiveEvent event;
  private static final String[] STRINGS;

  // Decodes the packed, obfuscated string table into STRINGS.
  static {
    String[] decoded = new String[8];
    int count = 0;
    String packed = "\u001eIWcYo\u001eUw\u001cCOm\u0016^`SbSC\u001cCwSwO}\u0011\u001eIWcYo\u001eUw\u001c@Xg\u0014QvK\u000f\u0015pSbMk\rot^qSk\u000b\u0015\u0011\u0015,S}E{\u0017Dxs]e[7d-\u0017\u0010\u001eE_\u007f_`\r\u001eISh|o\u0015Ea\u0009\u001eG]}Go\u0017Tw";
    int packedLength = "\u001eIWcYo\u001eUw\u001cCOm\u0016^`SbSC\u001cCwSwO}\u0011\u001eIWcYo\u001eUw\u001c@Xg\u0014QvK\u000f\u0015pSbMk\rot^qSk\u000b\u0015\u0011\u0015,S}E{\u0017Dxs]e[7d-\u0017\u0010\u001eE_\u007f_`\r\u001eISh|o\u0015Ea\u0009\u001eG]}Go\u0017Tw".length();
    char segmentLength = '\u001b';
    int offset = -1;
    outer: while (true) {
      offset++;
      String segment = packed.substring(offset, offset + segmentLength);
      int state = -1;
      while (true) {
        String value = decode(prepare(segment));
        switch (state) {
          case 0:
            decoded[count++] = value;
            if ((offset += segmentLength) < packedLength) {
              segmentLength = packed.charAt(offset);
              break;
            }
            break outer;
          default:
            decoded[count++] = value;
            if ((offset += segmentLength) < packedLength) {
              segmentLength = packed.charAt(offset);
              continue outer;
            }
            packed = "\u001eE_\u007f_`\r\u001eI[~|o\u0015Ea\u000b\u001eTWbGg\nCm]~";
            packedLength = "\u001eE_\u007f_`\r\u001eI[~|o\u0015Ea\u000b\u001eTWbGg\nCm]~".length();
            segmentLength = '\u0010';
            offset = -1;
            break;
        }
        offset++;
        segment = packed.substring(offset, offset + segmentLength);
        state = 0;
      }
    }
    STRINGS = decoded;
  }

  PyramidAnimation$9(PyramidAnimation animation, List rewards, PreRewardGiveEvent event) {
    this.animation = animation;
    this.rewards = rewards;
    this.event = event;
  }

  @Override
  public void run() {
    Location strick = this.animation.armorStands[2].getLocation();
    strick.setX(this.animation.armorStands[2].getLocation().getX() - 0.2D);
    strick.setZ(this.animation.armorStands[2].getLocation().getZ() - 0.25D);
    this.animation.world.strikeLightningEffect(strick);
    MonthlyCrate.remainingRewards.put(this.animation.player, Integer.valueOf(((Integer)MonthlyCrate.remainingRewards.get(this.animation.player)).intValue() - 1));
    ItemStack item = (ItemStack) this.rewards.get(4);
    this.animation.armorStands[2].setItemInHand(new ItemStack(Material.AIR));
    if (Utils.isPhaseEightToTwelve()) {
      if (Tools.isTool(item.getType())) {
        this.animation.armorStands[2].setRightArmPose(new EulerAngle(Math.toRadians(73.0D), Math.toRadians(59.0D), Math.toRadians(20.0D)));
        ItemMeta meta = item.getItemMeta();
        String str = meta.getDisplayName();
        this.animation.nameStands[2].setCustomNameVisible(false);
        Location nameStand = this.animation.armorStands[0].getLocation();
        nameStand.setX(this.animation.armorStands[2].getLocation().getX() - 0.2D);
        nameStand.setZ(this.animation.armorStands[2].getLocation().getZ() - 0.25D);
        this.animation.nameStands[2].teleport(nameStand);
        this.animation.armorStands[2].setItemInHand(item);
        this.animation.nameStands[2].setCustomNameVisible(true);
        this.animation.nameStands[2].setCustomName(Common.colorize(str));
      } else if (Blocks.isBlock(item.getType())) {
        this.animation.armorStands[2].setRightArmPose(new EulerAngle(Math.toRadians(40.0D), Math.toRadians(344.0D), Math.toRadians(330.0D)));
        ItemMeta meta = item.getItemMeta();
        String str = meta.getDisplayName();
        this.animation.nameStands[2].setCustomNameVisible(false);
        Location nameStand = this.animation.armorStands[0].getLocation();
        nameStand.setX(this.animation.armorStands[2].getLocation().getX() - 0.2D);
        nameStand.setZ(this.animation.armorStands[2].getLocation().getZ() - 0.25D);
        this.animation.nameStands[2].teleport(nameStand);
        this.animation.armorStands[2].setItemInHand(item);
        this.animation.nameStands[2].setCustomNameVisible(true);
        this.animation.nameStands[2].setCustomName(Common.colorize(str));
      } else if (Items.isItem(item.getType())) {
        this.animation.armorStands[2].setRightArmPose(new EulerAngle(Math.toRadians(49.0D), Math.toRadians(40.0D), Math.toRadians(0.0D)));
        ItemMeta meta = item.getItemMeta();
        String str = meta.getDisplayName();
        this.animation.nameStands[2].setCustomNameVisible(false);
        Location nameStand = this.animation.armorStands[0].getLocation();
        nameStand.setX(this.animation.armorStands[2].getLocation().getX() - 0.2D);
        nameStand.setZ(this.animation.armorStands[2].getLocation().getZ() - 0.25D);
        this.animation.nameStands[2].teleport(nameStand);
        this.animation.armorStands[2].setItemInHand(item);
        this.animation.nameStands[2].setCustomNameVisible(true);
        this.animation.nameStands[2].setCustomName(Common.colorize(str));
      }
    } else if (Tools2.isTool(item.getType())) {
      this.animation.armorStands[2].setRightArmPose(new EulerAngle(Math.toRadians(73.0D), Math.toRadians(59.0D), Math.toRadians(20.0D)));
      ItemMeta meta = item.getItemMeta();
      String str = meta.getDisplayName();
      this.animation.nameStands[2].setCustomNameVisible(false);
      Location nameStand = this.animation.armorStands[0].getLocation();
      nameStand.setX(this.animation.armorStands[2].getLocation().getX() - 0.2D);
      nameStand.setZ(this.animation.armorStands[2].getLocation().getZ() - 0.25D);
      this.animation.nameStands[2].teleport(nameStand);
      this.animation.armorStands[2].setItemInHand(item);
      this.animation.nameStands[2].setCustomNameVisible(true);
      this.animation.nameStands[2].setCustomName(Common.colorize(str));
    } else if (Blocks2.isBlock(item.getType())) {
      this.animation.armorStands[2].setRightArmPose(new EulerAngle(Math.toRadians(40.0D), Math.toRadians(344.0D), Math.toRadians(330.0D)));
      ItemMeta meta = item.getItemMeta();
      String str = meta.getDisplayName();
      this.animation.nameStands[2].setCustomNameVisible(false);
      Location nameStand = this.animation.armorStands[0].getLocation();
      nameStand.setX(this.animation.armorStands[2].getLocation().getX() - 0.2D);
      nameStand.setZ(this.animation.armorStands[2].getLocation().getZ() - 0.25D);
      this.animation.nameStands[2].teleport(nameStand);
      this.animation.armorStands[2].setItemInHand(item);
      this.animation.nameStands[2].setCustomNameVisible(true);
      this.animation.nameStands[2].setCustomName(Common.colorize(str));
    } else if (Items2.isItem(item.getType())) {
      this.animation.armorStands[2].setRightArmPose(new EulerAngle(Math.toRadians(49.0D), Math.toRadians(40.0D), Math.toRadians(0.0D)));
      ItemMeta meta = item.getItemMeta();
      String str = meta.getDisplayName();
      this.animation.nameStands[2].setCustomNameVisible(false);
      Location nameStand = this.animation.armorStands[0].getLocation();
      nameStand.setX(this.animation.armorStands[2].getLocation().getX() - 0.2D);
      nameStand.setZ(this.animation.armorStands[2].getLocation().getZ() - 0.25D);
      this.animation.nameStands[2].teleport(nameStand);
      this.animation.armorStands[2].setItemInHand(item);
      this.animation.nameStands[2].setCustomNameVisible(true);
      this.animation.nameStands[2].setCustomName(Common.colorize(str));
    }
    ItemMeta meta = item.getItemMeta();
    if (!meta.hasLore()) {
      this.animation.rewardItems.add(item);
    }
    meta = item.getItemMeta();
    if (!meta.hasLore()) {
      return;
    }
    meta = item.getItemMeta();
    String itemConfig = meta.getLore().get(0);
    List<String> commands = MonthlyCrate.getInstance().getConfig().getStringList(itemConfig + STRINGS[5]);
    int rand = 0;
    int fmax = MonthlyCrate.getInstance().getConfig().getInt(itemConfig + STRINGS[4]);
    int fmin = MonthlyCrate.getInstance().getConfig().getInt(itemConfig + STRINGS[6]);
    if (fmax > 0) {
      rand = ThreadLocalRandom.current().nextInt(fmin, fmax + 1);
    }
    for (String command : commands) {
      String label = meta.getDisplayName().replaceAll(STRINGS[3], Integer.toString(rand));
      meta.setDisplayName(label);
      this.animation.nameStands[2].setCustomName(Common.colorize(label));
      item.setItemMeta(meta);
      if (this.event.isCancelled())
        continue;
      String permission = MonthlyCrate.getInstance().getConfig().getString(itemConfig + STRINGS[7]);
      // Without a configured permission the command always runs.
      if (permission == null || permission.isEmpty() ||
        this.animation.player.hasPermission(permission))
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll(STRINGS[2], this.animation.player
              .getName()).replaceAll(STRINGS[3], Integer.toString(rand)));
    }
    this.animation.rewardItems.add(item);
    List<String> messages = MonthlyCrate.getInstance().getConfig().getStringList(itemConfig + STRINGS[1]);
    if (messages != null) {
      for (int index = 0; index < messages.size(); index++)
        Common.sendMessage(this.animation.player, messages.get(index)
            .replaceAll(STRINGS[2], this.animation.player.getName()));
    }
    List<String> closingMessages = MonthlyCrate.getInstance().getConfig().getStringList(itemConfig + STRINGS[0]);
    if (closingMessages != null)
      for (int index = 0; index < closingMessages.size(); index++)
        Common.sendMessage(this.animation.player, closingMessages.get(index)
            .replaceAll(STRINGS[2], this.animation.player.getName()));
  }

  private static char[] prepare(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x79;
    }
    return chars;
  }

  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 7) {
        case 0:
          key = 48;
          break;
        case 1:
          key = 4;
          break;
        case 2:
          key = 50;
          break;
        case 3:
          key = 16;
          break;
        case 4:
          key = 42;
          break;
        case 5:
          key = 14;
          break;
        default:
          key = 121;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
