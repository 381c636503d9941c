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

class PyramidAnimation$4
extends BukkitRunnable {
   private final List rewards;
   final PyramidAnimation animation;
   private final PreRewardGiveEvent event;
   private static final String[] lookupStrings;

   // Decodes the lookup strings, stored as length-prefixed encoded chunks.
   static {
      String[] decoded = new String[8];
      int index = 0;
      String encoded = "^L\u0000\u0014w:m^@\u000c\u0003T5u\u0005h\u0009^N\u0002\u0016o5w\u0014~\u001b^@\u0008\u0008q5~\u0015~C(g7v\u001ei\u000c\u0009{\u0019|\u0003~\u000c\u001cg'\u0010^L\u0000\u0014w:m^@\u0004\u0015T5u\u0005h\u000fUy\u000c\u0009e1m/}\u0001\u001a{1kU\u000b^]\u0008\u0009o=j\u0003d\u0002\u0015";
      int length = "^L\u0000\u0014w:m^@\u000c\u0003T5u\u0005h\u0009^N\u0002\u0016o5w\u0014~\u001b^@\u0008\u0008q5~\u0015~C(g7v\u001ei\u000c\u0009{\u0019|\u0003~\u000c\u001cg'\u0010^L\u0000\u0014w:m^@\u0004\u0015T5u\u0005h\u000fUy\u000c\u0009e1m/}\u0001\u001a{1kU\u000b^]\u0008\u0009o=j\u0003d\u0002\u0015".length();
      char chunkLength = '\u0010';
      int position = -1;
      outer:
      while (true) {
         position++;
         String chunk = encoded.substring(position, position + chunkLength);
         int stage = -1;
         while (true) {
            String value = PyramidAnimation$4.decodeChars(PyramidAnimation$4.toXorChars(chunk));
            switch (stage) {
               case 0: {
                  decoded[index++] = value;
                  if ((position += chunkLength) < length) {
                     chunkLength = encoded.charAt(position);
                     break;
                  }
                  break outer;
               }
               default: {
                  decoded[index++] = value;
                  if ((position += chunkLength) < length) {
                     chunkLength = encoded.charAt(position);
                     continue outer;
                  }
                  encoded = "^@\u0008\u0008q5~\u0015~C+p=t\u0011\u007f\u0014\u0011U%\u000c\u0016m!w\u0004q,6M\u0001W$$H";
                  length = "^@\u0008\u0008q5~\u0015~C+p=t\u0011\u007f\u0014\u0011U%\u000c\u0016m!w\u0004q,6M\u0001W$$H".length();
                  chunkLength = '\u0011';
                  position = -1;
                  break;
               }
            }
            position++;
            chunk = encoded.substring(position, position + chunkLength);
            stage = 0;
         }
      }
      lookupStrings = decoded;
   }

   PyramidAnimation$4(PyramidAnimation animation, List list, PreRewardGiveEvent event) {
      this.animation = animation;
      this.rewards = list;
      this.event = event;
   }

   @Override
   public void run() {
      Location location = this.animation.armorStands[3].getLocation();
      location.setX(this.animation.armorStands[3].getLocation().getX() - 0.2);
      location.setZ(this.animation.armorStands[3].getLocation().getZ() - 0.25);
      this.animation.world.strikeLightningEffect(location);
      ItemStack itemStack = (ItemStack)this.rewards.get(3);
      this.animation.armorStands[3].setItemInHand(new ItemStack(Material.AIR));
      boolean phaseEightToTwelve = Utils.isPhaseEightToTwelve();

      // Pose the arm for the kind of reward and show its name above it
      boolean matched = true;
      if (phaseEightToTwelve ? Tools.isTool(itemStack.getType()) : Tools2.isTool(itemStack.getType())) {
         this.animation.armorStands[3].setRightArmPose(new EulerAngle(Math.toRadians(73.0), Math.toRadians(59.0), Math.toRadians(20.0)));
      } else if (phaseEightToTwelve ? Blocks.isBlock(itemStack.getType()) : Blocks2.isBlock(itemStack.getType())) {
         this.animation.armorStands[3].setRightArmPose(new EulerAngle(Math.toRadians(40.0), Math.toRadians(344.0), Math.toRadians(330.0)));
      } else if (phaseEightToTwelve ? Items.isItem(itemStack.getType()) : Items2.isItem(itemStack.getType())) {
         this.animation.armorStands[3].setRightArmPose(new EulerAngle(Math.toRadians(49.0), Math.toRadians(40.0), Math.toRadians(0.0)));
      } else {
         matched = false;
      }
      if (matched) {
         String displayName = itemStack.getItemMeta().getDisplayName();
         this.animation.nameStands[3].setCustomNameVisible(false);
         Location nameLocation = this.animation.armorStands[0].getLocation();
         nameLocation.setX(this.animation.armorStands[3].getLocation().getX() - 0.2);
         nameLocation.setZ(this.animation.armorStands[3].getLocation().getZ() - 0.25);
         this.animation.nameStands[3].teleport(nameLocation);
         this.animation.armorStands[3].setItemInHand(itemStack);
         this.animation.nameStands[3].setCustomNameVisible(true);
         this.animation.nameStands[3].setCustomName(Common.colorize(displayName));
      }

      ItemMeta itemMeta = itemStack.getItemMeta();
      if (!itemMeta.hasLore()) {
         this.animation.rewardItems.add(itemStack);
      }
      itemMeta = itemStack.getItemMeta();
      if (!itemMeta.hasLore()) {
         return;
      }
      ItemMeta meta = itemStack.getItemMeta();
      String rewardKey = meta.getLore().get(0);
      List<String> commands = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(rewardKey) + PyramidAnimation$4.lookupStrings[1]);
      int size = commands.size();
      int max = MonthlyCrate.getInstance().getConfig().getInt(String.valueOf(rewardKey) + PyramidAnimation$4.lookupStrings[0]);
      int min = MonthlyCrate.getInstance().getConfig().getInt(String.valueOf(rewardKey) + PyramidAnimation$4.lookupStrings[3]);
      int amount = 0;
      if (max > 0) {
         amount = ThreadLocalRandom.current().nextInt(min, max + 1);
      }
      for (int i = 0; i < size; ++i) {
         String command = commands.get(i);
         String newName = meta.getDisplayName().replaceAll(PyramidAnimation$4.lookupStrings[7], Integer.toString(amount));
         meta.setDisplayName(newName);
         this.animation.nameStands[3].setCustomName(Common.colorize(newName));
         itemStack.setItemMeta(meta);
         if (this.event.isCancelled()) {
            continue;
         }
         String permission = MonthlyCrate.getInstance().getConfig().getString(String.valueOf(rewardKey) + PyramidAnimation$4.lookupStrings[5]);
         // An empty or missing permission means the command runs unchecked
         if ("".equals(permission) || permission == null || this.animation.player.hasPermission(permission)) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll(PyramidAnimation$4.lookupStrings[4], this.animation.player.getName()).replaceAll(PyramidAnimation$4.lookupStrings[7], Integer.toString(amount)));
         }
      }
      this.animation.rewardItems.add(itemStack);

      List<String> messages = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(rewardKey) + PyramidAnimation$4.lookupStrings[6]);
      if (messages != null) {
         for (int i = 0; i < messages.size(); ++i) {
            Common.sendMessage(this.animation.player, messages.get(i).replaceAll(PyramidAnimation$4.lookupStrings[4], this.animation.player.getName()));
         }
      }
      List<String> broadcasts = MonthlyCrate.getInstance().getConfig().getStringList(String.valueOf(rewardKey) + PyramidAnimation$4.lookupStrings[2]);
      if (broadcasts == null) {
         return;
      }
      for (int i = 0; i < broadcasts.size(); ++i) {
         Common.sendMessage(this.animation.player, broadcasts.get(i).replaceAll(PyramidAnimation$4.lookupStrings[4], this.animation.player.getName()));
      }
   }

   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 25);
      }
      return chars;
   }

   private static String decodeChars(char[] chars) {
      for (int i = 0; i < chars.length; ++i) {
         int key;
         switch (i % 7) {
            case 0: {
               key = 112;
               break;
            }
            case 1: {
               key = 13;
               break;
            }
            case 2: {
               key = 109;
               break;
            }
            case 3: {
               key = 123;
               break;
            }
            case 4: {
               key = 2;
               break;
            }
            case 5: {
               key = 84;
               break;
            }
            default: {
               key = 25;
               break;
            }
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
