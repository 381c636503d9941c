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

class PyramidAnimation$7 extends BukkitRunnable {

   final PyramidAnimation animation;
   private final List rewards;
   private final PreRewardGiveEvent event;
   private static final String[] lookupStrings;


   PyramidAnimation$7(PyramidAnimation animation, List list, PreRewardGiveEvent event) {
      this.animation = animation;
      this.rewards = list;
      this.event = event;
   }

   @Override
   public void run() {
      Location loc = this.animation.armorStands[0].getLocation();
      loc.setX(this.animation.armorStands[0].getLocation().getX() - 0.2D);
      loc.setZ(this.animation.armorStands[0].getLocation().getZ() - 0.25D);
      this.animation.world.strikeLightningEffect(loc);
      this.animation.armorStands[0].setItemInHand(new ItemStack(Material.AIR));
      String name;
      ItemMeta meta;
      if(Utils.isPhaseEightToTwelve()) {
         if(Tools.isTool(((ItemStack)this.rewards.get(0)).getType())) {
            this.animation.armorStands[0].setRightArmPose(new EulerAngle(Math.toRadians(73.0D), Math.toRadians(59.0D), Math.toRadians(20.0D)));
            name = ((ItemStack)this.rewards.get(0)).getItemMeta().getDisplayName();
            this.animation.nameStands[0].setCustomNameVisible(false);
            Location itBlock = this.animation.armorStands[0].getLocation();
            itBlock.setX(this.animation.armorStands[0].getLocation().getX() - 0.2D);
            itBlock.setZ(this.animation.armorStands[0].getLocation().getZ() - 0.25D);
            this.animation.nameStands[0].teleport(itBlock);
            this.animation.armorStands[0].setItemInHand((ItemStack)this.rewards.get(0));
            this.animation.nameStands[0].setCustomName(Common.colorize(name));
            this.animation.nameStands[0].setCustomNameVisible(true);
         } else if(Blocks.isBlock(((ItemStack)this.rewards.get(0)).getType())) {
            this.animation.armorStands[0].setRightArmPose(new EulerAngle(Math.toRadians(40.0D), Math.toRadians(344.0D), Math.toRadians(330.0D)));
            name = ((ItemStack)this.rewards.get(0)).getItemMeta().getDisplayName();
            this.animation.nameStands[0].setCustomNameVisible(false);
            Location itBlock1 = this.animation.armorStands[0].getLocation();
            itBlock1.setX(this.animation.armorStands[0].getLocation().getX() - 0.2D);
            itBlock1.setZ(this.animation.armorStands[0].getLocation().getZ() - 0.25D);
            this.animation.nameStands[0].teleport(itBlock1);
            this.animation.armorStands[0].setItemInHand((ItemStack)this.rewards.get(0));
            this.animation.nameStands[0].setCustomName(Common.colorize(name));
            this.animation.nameStands[0].setCustomNameVisible(true);
         } else if(Items.isItem(((ItemStack)this.rewards.get(0)).getType())) {
            this.animation.armorStands[0].setRightArmPose(new EulerAngle(Math.toRadians(49.0D), Math.toRadians(40.0D), Math.toRadians(0.0D)));
            meta = ((ItemStack)this.rewards.get(0)).getItemMeta();
            name = meta.getDisplayName();
            this.animation.nameStands[0].setCustomNameVisible(false);
            Location itBlock2 = this.animation.armorStands[0].getLocation();
            itBlock2.setX(this.animation.armorStands[0].getLocation().getX() - 0.2D);
            itBlock2.setZ(this.animation.armorStands[0].getLocation().getZ() - 0.25D);
            this.animation.nameStands[0].teleport(itBlock2);
            this.animation.armorStands[0].setItemInHand((ItemStack)this.rewards.get(0));
            this.animation.nameStands[0].setCustomName(Common.colorize(name));
            this.animation.nameStands[0].setCustomNameVisible(true);
         }
      } else {
         if(Tools2.isTool(((ItemStack)this.rewards.get(0)).getType())) {
            this.animation.armorStands[0].setRightArmPose(new EulerAngle(Math.toRadians(73.0D), Math.toRadians(59.0D), Math.toRadians(20.0D)));
            name = ((ItemStack)this.rewards.get(0)).getItemMeta().getDisplayName();
            this.animation.nameStands[0].setCustomNameVisible(false);
            Location itBlock3 = this.animation.armorStands[0].getLocation();
            itBlock3.setX(this.animation.armorStands[0].getLocation().getX() - 0.2D);
            itBlock3.setZ(this.animation.armorStands[0].getLocation().getZ() - 0.25D);
            this.animation.nameStands[0].teleport(itBlock3);
            this.animation.armorStands[0].setItemInHand((ItemStack)this.rewards.get(0));
            this.animation.nameStands[0].setCustomName(Common.colorize(name));
            this.animation.nameStands[0].setCustomNameVisible(true);
         } else if(Blocks2.isBlock(((ItemStack)this.rewards.get(0)).getType())) {
            this.animation.armorStands[0].setRightArmPose(new EulerAngle(Math.toRadians(40.0D), Math.toRadians(344.0D), Math.toRadians(330.0D)));
            name = ((ItemStack)this.rewards.get(0)).getItemMeta().getDisplayName();
            this.animation.nameStands[0].setCustomNameVisible(false);
            Location itBlock4 = this.animation.armorStands[0].getLocation();
            itBlock4.setX(this.animation.armorStands[0].getLocation().getX() - 0.2D);
            itBlock4.setZ(this.animation.armorStands[0].getLocation().getZ() - 0.25D);
            this.animation.nameStands[0].teleport(itBlock4);
            this.animation.armorStands[0].setItemInHand((ItemStack)this.rewards.get(0));
            this.animation.nameStands[0].setCustomName(Common.colorize(name));
            this.animation.nameStands[0].setCustomNameVisible(true);
         } else if(Items2.isItem(((ItemStack)this.rewards.get(0)).getType())) {
            this.animation.armorStands[0].setRightArmPose(new EulerAngle(Math.toRadians(49.0D), Math.toRadians(40.0D), Math.toRadians(0.0D)));
            meta = ((ItemStack)this.rewards.get(0)).getItemMeta();
            name = meta.getDisplayName();
            this.animation.nameStands[0].setCustomNameVisible(false);
            Location itBlock5 = this.animation.armorStands[0].getLocation();
            itBlock5.setX(this.animation.armorStands[0].getLocation().getX() - 0.2D);
            itBlock5.setZ(this.animation.armorStands[0].getLocation().getZ() - 0.25D);
            this.animation.nameStands[0].teleport(itBlock5);
            this.animation.armorStands[0].setItemInHand((ItemStack)this.rewards.get(0));
            this.animation.nameStands[0].setCustomName(Common.colorize(name));
            this.animation.nameStands[0].setCustomNameVisible(true);
         }
      }

      ItemStack is = (ItemStack)this.rewards.get(0);
      ItemMeta ism = is.getItemMeta();
      // Rewards without lore have no config key and are collected as they are
      if(!ism.hasLore()) {
         this.animation.rewardItems.add(is);
         return;
      }

      String keycode = ism.getLore().get(0);
      List<String> m = MonthlyCrate.getInstance().getConfig().getStringList(keycode + lookupStrings[5]);
      int size = m.size();
      int max = MonthlyCrate.getInstance().getConfig().getInt(keycode + lookupStrings[3]);
      int min = MonthlyCrate.getInstance().getConfig().getInt(keycode + lookupStrings[7]);
      int counter = 0;
      if(max > 0) {
         counter = ThreadLocalRandom.current().nextInt(min, max + 1);
      }

      for(int index = 0; index < size; ++index) {
         String string = m.get(index);
         String name3 = ism.getDisplayName();
         name3 = name3.replaceAll(lookupStrings[2], Integer.toString(counter));
         ism.setDisplayName(name3);
         this.animation.nameStands[0].setCustomName(Common.colorize(name3));
         is.setItemMeta(ism);
         if(this.event.isCancelled()) {
            continue;
         }

         String perm = MonthlyCrate.getInstance().getConfig().getString(keycode + lookupStrings[1]);
         // Without a configured permission the command always runs
         if(perm == null || perm.isEmpty() || this.animation.player.hasPermission(perm)) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), string.replaceAll(lookupStrings[0], this.animation.player.getName()).replaceAll(lookupStrings[2], Integer.toString(counter)));
         }
      }
      this.animation.rewardItems.add(is);

      m = MonthlyCrate.getInstance().getConfig().getStringList(keycode + lookupStrings[6]);
      if(m != null) {
         for(int index = 0; index < m.size(); ++index) {
            Common.sendMessage(this.animation.player, m.get(index).replaceAll(lookupStrings[0], this.animation.player.getName()));
         }
      }

      m = MonthlyCrate.getInstance().getConfig().getStringList(keycode + lookupStrings[4]);
      if(m != null) {
         for(int index = 0; index < m.size(); ++index) {
            Common.sendMessage(this.animation.player, m.get(index).replaceAll(lookupStrings[0], this.animation.player.getName()));
         }
      }
   }

   static {
      String[] decoded = new String[8];
      int index = 0;
      String encoded = "\u001c7rc8\u0015\u0007f3\u007fp&\u0015\u0001\u001c\u000b\u0017\u0013vc2\u0019\u0000J*|\u007f\u0011\u001ckr|0\u0005\u001dM?R\\\u0010%=mj6\u0010\u0017\u0002~~*\u001e\u0007\u0017\u000eri\u0009\u0011\u001fL&\u001b\u0017\u000evb,\u0011\u0014\\0=B:\u0013\u001cW'rc&=\u0016J0rv:\u0003\u0009\u0017\u0000||2\u0011\u001d]0";
      int length = "\u001c7rc8\u0015\u0007f3\u007fp&\u0015\u0001\u001c\u000b\u0017\u0013vc2\u0019\u0000J*|\u007f\u0011\u001ckr|0\u0005\u001dM?R\\\u0010%=mj6\u0010\u0017\u0002~~*\u001e\u0007\u0017\u000eri\u0009\u0011\u001fL&\u001b\u0017\u000evb,\u0011\u0014\\0=B:\u0013\u001cW'rc&=\u0016J0rv:\u0003\u0009\u0017\u0000||2\u0011\u001d]0".length();
      char chunkLength = 15;
      int pos = -1;
      outer:
      while(true) {
         ++pos;
         String chunk = encoded.substring(pos, pos + chunkLength);
         int stage = -1;
         while(true) {
            String value = xorDecode(xorToChars(chunk));
            if(stage == 0) {
               decoded[index++] = value;
               if((pos += chunkLength) >= length) {
                  lookupStrings = decoded;
                  break outer;
               }
               chunkLength = encoded.charAt(pos);
            } else {
               decoded[index++] = value;
               if((pos += chunkLength) < length) {
                  chunkLength = encoded.charAt(pos);
                  continue outer;
               }
               encoded = "\u0017\u000evb,\u0011\u0014\\0=A-\u0019\u001eX1j\u0010\u0017\u0002~~*\u001e\u0007\u0017\u000ez\u007f\u0009\u0011\u001fL&";
               length = "\u0017\u000evb,\u0011\u0014\\0=A-\u0019\u001eX1j\u0010\u0017\u0002~~*\u001e\u0007\u0017\u000ez\u007f\u0009\u0011\u001fL&".length();
               chunkLength = 17;
               pos = -1;
            }
            ++pos;
            chunk = encoded.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }
   }

   private static char[] xorToChars(String input) {
      char[] chars = input.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 115);
      }

      return chars;
   }

   private static String xorDecode(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char current = chars[i];
         switch(i % 7) {
         case 0:
            chars[i] = (char)(current ^ 57);
            break;
         case 1:
            chars[i] = (char)(current ^ 67);
            break;
         case 2:
            chars[i] = (char)(current ^ 19);
            break;
         case 3:
            chars[i] = (char)(current ^ 17);
            break;
         case 4:
            chars[i] = (char)(current ^ 95);
            break;
         case 5:
            chars[i] = (char)(current ^ 112);
            break;
         default:
            chars[i] = (char)(current ^ 115);
         }
      }

      return (new String(chars)).intern();
   }
}
