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
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;

class PyramidAnimation$2 extends BukkitRunnable {
   final PyramidAnimation animation;
   private final List rewards;
   private final PreRewardGiveEvent event;
   private static final String[] decodedStrings;

   PyramidAnimation$2(final PyramidAnimation animation, final List rewards, final PreRewardGiveEvent event) {
      this.animation = animation;
      this.rewards = rewards;
      this.event = event;
   }

   @Override
   public void run() {
      Location strikeLocation = this.animation.armorStands[4].getLocation();
      strikeLocation.setX(this.animation.armorStands[4].getLocation().getX() - 0.2D);
      strikeLocation.setZ(this.animation.armorStands[4].getLocation().getZ() - 0.25D);
      this.animation.world.strikeLightningEffect(strikeLocation);
      ItemStack reward = (ItemStack)this.rewards.get(1);
      this.animation.armorStands[4].setItemInHand(new ItemStack(Material.AIR));

      // Pose the stand's arm to fit the kind of reward it holds
      boolean posed = true;
      if (Utils.isPhaseEightToTwelve()) {
         if (Tools.isTool(reward.getType())) {
            this.animation.armorStands[4].setRightArmPose(new EulerAngle(Math.toRadians(73.0D), Math.toRadians(59.0D), Math.toRadians(20.0D)));
         } else if (Blocks.isBlock(reward.getType())) {
            this.animation.armorStands[4].setRightArmPose(new EulerAngle(Math.toRadians(40.0D), Math.toRadians(344.0D), Math.toRadians(330.0D)));
         } else if (Items.isItem(reward.getType())) {
            this.animation.armorStands[4].setRightArmPose(new EulerAngle(Math.toRadians(49.0D), Math.toRadians(40.0D), Math.toRadians(0.0D)));
         } else {
            posed = false;
         }
      } else {
         if (Tools2.isTool(reward.getType())) {
            this.animation.armorStands[4].setRightArmPose(new EulerAngle(Math.toRadians(73.0D), Math.toRadians(59.0D), Math.toRadians(20.0D)));
         } else if (Blocks2.isBlock(reward.getType())) {
            this.animation.armorStands[4].setRightArmPose(new EulerAngle(Math.toRadians(40.0D), Math.toRadians(344.0D), Math.toRadians(330.0D)));
         } else if (Items2.isItem(reward.getType())) {
            this.animation.armorStands[4].setRightArmPose(new EulerAngle(Math.toRadians(49.0D), Math.toRadians(40.0D), Math.toRadians(0.0D)));
         } else {
            posed = false;
         }
      }

      if (posed) {
         String displayName = reward.getItemMeta().getDisplayName();
         this.animation.nameStands[4].setCustomNameVisible(false);
         Location nameLocation = this.animation.armorStands[0].getLocation();
         nameLocation.setX(this.animation.armorStands[4].getLocation().getX() - 0.2D);
         nameLocation.setZ(this.animation.armorStands[4].getLocation().getZ() - 0.25D);
         this.animation.nameStands[4].teleport(nameLocation);
         this.animation.armorStands[4].setItemInHand(reward);
         this.animation.nameStands[4].setCustomNameVisible(true);
         this.animation.nameStands[4].setCustomName(Common.colorize(displayName));
      }

      if (!reward.getItemMeta().hasLore()) {
         this.animation.rewardItems.add(reward);
      }

      if (!reward.getItemMeta().hasLore()) {
         return;
      }

      ItemMeta meta = reward.getItemMeta();
      // The first lore line is the reward's config section
      String rewardKey = meta.getLore().get(0);
      List<String> commands = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(rewardKey) + decodedStrings[5]);
      int size = commands.size();

      int max = MonthlyCrate.getInstance().getConfig().getInt(String.valueOf(rewardKey) + decodedStrings[2]);
      int min = MonthlyCrate.getInstance().getConfig().getInt(String.valueOf(rewardKey) + decodedStrings[3]);
      int amount = 0;
      if (max > 0) {
         amount = ThreadLocalRandom.current().nextInt(min, max + 1);
      }

      for (int index = 0; index < size; ++index) {
         String command = commands.get(index);
         String displayName = meta.getDisplayName().replaceAll(decodedStrings[1], Integer.toString(amount));
         meta.setDisplayName(displayName);
         this.animation.nameStands[4].setCustomName(Common.colorize(displayName));
         reward.setItemMeta(meta);

         if (!this.event.isCancelled()) {
            String permission = MonthlyCrate.getInstance().getConfig().getString(String.valueOf(rewardKey) + decodedStrings[4]);
            // No permission configured means the command always runs
            if (permission == null || permission.isEmpty() || this.animation.player.hasPermission(permission)) {
               ConsoleCommandSender console = Bukkit.getConsoleSender();
               Bukkit.dispatchCommand(console, command.replaceAll(decodedStrings[6], this.animation.player.getName()).replaceAll(decodedStrings[1], Integer.toString(amount)));
            }
         }
      }
      this.animation.rewardItems.add(reward);

      List<String> messages = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(rewardKey) + decodedStrings[0]);
      if (messages != null) {
         for (int line = 0; line < messages.size(); ++line) {
            Common.sendMessage(this.animation.player, messages.get(line).replaceAll(decodedStrings[6], this.animation.player.getName()));
         }
      }

      List<String> followUpMessages = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(rewardKey) + decodedStrings[7]);
      if (followUpMessages != null) {
         for (int line = 0; line < followUpMessages.size(); ++line) {
            Common.sendMessage(this.animation.player, followUpMessages.get(line).replaceAll(decodedStrings[6], this.animation.player.getName()));
         }
      }
   }

   private static char[] toXorChars(final String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 9);
      }

      return chars;
   }

   private static String xorDecode(final char[] chars) {
      for (int index = 0; index < chars.length; ++index) {
         int key;
         switch (index % 7) {
            case 0:
               key = 85;
               break;
            case 1:
               key = 20;
               break;
            case 2:
               key = 75;
               break;
            case 3:
               key = 106;
               break;
            case 4:
               key = 41;
               break;
            case 5:
               key = 39;
               break;
            default:
               key = 9;
         }

         chars[index] = (char)(chars[index] ^ key);
      }

      return (new String(chars)).intern();
   }

   static {
      String[] strings = new String[8];
      int count = 0;
      String packed = "{Y.\u0019ZFn0ge:[Nd4f2\u0011p<*\u0007FRg!h\n'frG\u0001=n\u0010{U&\u0005\\I}{Y*\u0012\u007fFe q\u0010{U&\u0005\\I}{Y\"\u0004\u007fFe q\u000b{D.\u0018DNz&}$\u0004\u0009{W$\u0007DFg1g";
      int packedLength = "{Y.\u0019ZFn0ge:[Nd4f2\u0011p<*\u0007FRg!h\n'frG\u0001=n\u0010{U&\u0005\\I}{Y*\u0012\u007fFe q\u0010{U&\u0005\\I}{Y\"\u0004\u007fFe q\u000b{D.\u0018DNz&}$\u0004\u0009{W$\u0007DFg1g".length();
      char chunkLength = '\u0011';
      int offset = -1;

      // Packed data holds length-prefixed chunks, each decoded into one string
      outer:
      while (true) {
         ++offset;
         String chunk = packed.substring(offset, offset + chunkLength);
         int pass = -1;

         while (true) {
            String decoded = xorDecode(toXorChars(chunk));
            switch (pass) {
               case 0:
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                     chunkLength = packed.charAt(offset);
                     break;
                  }

                  break outer;
               default:
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < packedLength) {
                     chunkLength = packed.charAt(offset);
                     continue outer;
                  }

                  packed = "p`*\u0018NB}\nd'\u000bPB{p\u001b{Y.\u0019ZFn0ge9LDf;p*\u0018Pjl&g*\rLT";
                  packedLength = "p`*\u0018NB}\nd'\u000bPB{p\u001b{Y.\u0019ZFn0ge9LDf;p*\u0018Pjl&g*\rLT".length();
                  chunkLength = '\u000f';
                  offset = -1;
                  break;
            }

            ++offset;
            chunk = packed.substring(offset, offset + chunkLength);
            pass = 0;
         }
      }

      decodedStrings = strings;
   }
}
