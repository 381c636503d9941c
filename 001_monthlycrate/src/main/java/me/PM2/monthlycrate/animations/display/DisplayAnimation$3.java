package me.PM2.monthlycrate.animations.display;

import java.util.List;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.utils.Common;
import me.PM2.monthlycrate.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

class DisplayAnimation$3
  extends BukkitRunnable
{
  final DisplayAnimation animation;
  private static final String[] STRINGS;
  
  static
  {
    String[] decoded = new String[8];
    int count = 0;
    String packed = "\"\u0003{\u0018c%\u000bX\u0007v\u000b}%\r\"\u000b)'\u007f\u0018i)\u000ct\u001eu\u0004\u0011\"_{\u0007k5\u0011s\u000b['K\u00151S^?\u0008K6L+[\u00100W\r\u00a0@[\u0007k5\u0011sM:\u00cdb8\u0009)4u\u0007i!\u0011c\u0004";
    int packedLength = "\"\u0003{\u0018c%\u000bX\u0007v\u000b}%\r\"\u000b)'\u007f\u0018i)\u000ct\u001eu\u0004\u0011\"_{\u0007k5\u0011s\u000b['K\u00151S^?\u0008K6L+[\u00100W\r\u00a0@[\u0007k5\u0011sM:\u00cdb8\u0009)4u\u0007i!\u0011c\u0004".length();
    char chunkLength = '\u000f';
    int pos = -1;
    outer:
    while (true)
    {
      pos++;
      String chunk = packed.substring(pos, pos + chunkLength);
      int stage = -1;
      while (true)
      {
        String value = decode(toChars(chunk));
        switch (stage)
        {
          case 0:
            decoded[count++] = value;
            if ((pos += chunkLength) < packedLength)
            {
              chunkLength = packed.charAt(pos);
              break;
            }
            break outer;
          default:
            decoded[count++] = value;
            if ((pos += chunkLength) < packedLength)
            {
              chunkLength = packed.charAt(pos);
              continue outer;
            }
            // second packed block
            packed = "):\u007f\u0019w!\u0018b\u00044:v)\u0012f\u0005c\u001b):\u007f\u0019w!\u0018b\u000449a#\u0010i\u0013{\u0018}\r\u001at\u0004{\ra3";
            packedLength = "):\u007f\u0019w!\u0018b\u00044:v)\u0012f\u0005c\u001b):\u007f\u0019w!\u0018b\u000449a#\u0010i\u0013{\u0018}\r\u001at\u0004{\ra3".length();
            chunkLength = '\u0011';
            pos = -1;
            break;
        }
        pos++;
        chunk = packed.substring(pos, pos + chunkLength);
        stage = 0;
      }
    }
    STRINGS = decoded;
  }
  
  DisplayAnimation$3(DisplayAnimation animation)
  {
    this.animation = animation;
  }
  
  @Override
  public void run()
  {
    ArmorStand buttonStandSlot1 = this.animation.displayStands[0];
    ArmorStand buttonStandSlot2 = this.animation.displayStands[1];
    ArmorStand buttonStandSlot3 = this.animation.displayStands[2];
    if (!buttonStandSlot1.getItemInHand().getType().equals(Material.AIR))
    {
      ItemStack item = buttonStandSlot1.getItemInHand();
      if (item.getItemMeta().hasLore())
      {
        ItemMeta itemMeta = item.getItemMeta();
        String cratePath = itemMeta.getLore().get(0);
        this.animation.cratePath = cratePath;
        List<String> rewards = this.animation.event.isCancelled() ? List.of() : MonthlyCrate.getInstance().getConfig().getStringList(cratePath + STRINGS[5]);
        for (int i = 0; i < rewards.size(); i++)
        {
          String command = rewards.get(i);
          int currentTimes = 0;
          if (item.getItemMeta().getLore().get(item.getItemMeta().getLore().size() - 1).contains(STRINGS[4]))
          {
            currentTimes = Integer.parseInt(item.getItemMeta().getLore().get(item.getItemMeta().getLore().size() - 1).replaceAll(STRINGS[4], ""));
            String key = item.getItemMeta().getDisplayName();
            String value = STRINGS[2];
            itemMeta.setDisplayName(key.replaceAll(value, Integer.toString(currentTimes)));
            item.setItemMeta(itemMeta);
          }
          String reward = MonthlyCrate.getInstance().getConfig().getString(cratePath + STRINGS[1]);
          // an empty or missing permission runs the command for everyone
          if ("".equals(reward) || reward == null)
          {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll(STRINGS[0], this.animation.player.getName()).replaceAll(STRINGS[2], Integer.toString(currentTimes)));
          }
          else
          {
            boolean hasPermission = this.animation.player.hasPermission(reward);
            if (hasPermission) {
              Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll(STRINGS[0], this.animation.player.getName()).replaceAll(STRINGS[2], Integer.toString(currentTimes)));
            }
          }
        }
        this.animation.givenItems.add(item);
        List<String> ms = MonthlyCrate.getInstance().getConfig().getStringList(cratePath + STRINGS[6]);
        if (ms != null) {
          for (int i = 0; i < ms.size(); i++) {
            Common.sendMessage(this.animation.player, ms.get(i).replaceAll(STRINGS[0], this.animation.player.getName()));
          }
        }
        ms = MonthlyCrate.getInstance().getConfig().getStringList(cratePath + STRINGS[7]);
        if (ms != null) {
          for (int i = 0; i < ms.size(); i++) {
            Common.sendMessage(this.animation.player, ms.get(i).replaceAll(STRINGS[0], this.animation.player.getName()));
          }
        }
      }
    }
    if (!buttonStandSlot2.getItemInHand().getType().equals(Material.AIR))
    {
      ItemStack item = buttonStandSlot2.getItemInHand();
      if (item.getItemMeta().hasLore())
      {
        ItemMeta itemMeta = item.getItemMeta();
        String cratePath = itemMeta.getLore().get(0);
        this.animation.cratePath = cratePath;
        List<String> rewards = this.animation.event.isCancelled() ? List.of() : MonthlyCrate.getInstance().getConfig().getStringList(cratePath + STRINGS[5]);
        for (int i = 0; i < rewards.size(); i++)
        {
          String command = rewards.get(i);
          int currentTimes = 0;
          if (item.getItemMeta().getLore().get(item.getItemMeta().getLore().size() - 1).contains(STRINGS[4]))
          {
            currentTimes = Integer.parseInt(item.getItemMeta().getLore().get(item.getItemMeta().getLore().size() - 1).replaceAll(STRINGS[4], ""));
            String key = item.getItemMeta().getDisplayName();
            String value = STRINGS[2];
            itemMeta.setDisplayName(key.replaceAll(value, Integer.toString(currentTimes)));
            item.setItemMeta(itemMeta);
          }
          String reward = MonthlyCrate.getInstance().getConfig().getString(cratePath + STRINGS[1]);
          // an empty or missing permission runs the command for everyone
          if ("".equals(reward) || reward == null)
          {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll(STRINGS[0], this.animation.player.getName()).replaceAll(STRINGS[2], Integer.toString(currentTimes)));
          }
          else
          {
            boolean hasPermission = this.animation.player.hasPermission(reward);
            if (hasPermission) {
              Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll(STRINGS[0], this.animation.player.getName()).replaceAll(STRINGS[2], Integer.toString(currentTimes)));
            }
          }
        }
        this.animation.givenItems.add(item);
        List<String> ms = MonthlyCrate.getInstance().getConfig().getStringList(cratePath + STRINGS[6]);
        if (ms != null) {
          for (int i = 0; i < ms.size(); i++) {
            Common.sendMessage(this.animation.player, ms.get(i).replaceAll(STRINGS[0], this.animation.player.getName()));
          }
        }
        ms = MonthlyCrate.getInstance().getConfig().getStringList(cratePath + STRINGS[7]);
        if (ms != null) {
          for (int i = 0; i < ms.size(); i++) {
            Common.sendMessage(this.animation.player, ms.get(i).replaceAll(STRINGS[0], this.animation.player.getName()));
          }
        }
      }
    }
    boolean buttonSlot3Filled;
    if (!buttonStandSlot3.getItemInHand().getType().equals(Material.AIR))
    {
      buttonSlot3Filled = true;
    }
    else
    {
      // an empty hand still counts when it carries lore
      buttonSlot3Filled = buttonStandSlot3.getItemInHand().hasItemMeta()
        && buttonStandSlot3.getItemInHand().getItemMeta().hasLore()
        && !buttonStandSlot3.getItemInHand().getItemMeta().getLore().isEmpty()
        && buttonStandSlot3.getItemInHand().getItemMeta().getLore().size() > 0;
    }
    if (buttonSlot3Filled)
    {
      ItemStack item = buttonStandSlot3.getItemInHand();
      if (item.getItemMeta().hasLore())
      {
        ItemMeta itemMeta = item.getItemMeta();
        String cratePath = itemMeta.getLore().get(0);
        this.animation.cratePath = cratePath;
        List<String> rewards = this.animation.event.isCancelled() ? List.of() : MonthlyCrate.getInstance().getConfig().getStringList(cratePath + STRINGS[5]);
        for (int i = 0; i < rewards.size(); i++)
        {
          String command = rewards.get(i);
          int currentTimes = 0;
          if (item.getItemMeta().getLore().get(item.getItemMeta().getLore().size() - 1).contains(STRINGS[4]))
          {
            currentTimes = Integer.parseInt(item.getItemMeta().getLore().get(item.getItemMeta().getLore().size() - 1).replaceAll(STRINGS[4], ""));
            String key = item.getItemMeta().getDisplayName();
            String value = STRINGS[2];
            itemMeta.setDisplayName(key.replaceAll(value, Integer.toString(currentTimes)));
            item.setItemMeta(itemMeta);
          }
          String reward = MonthlyCrate.getInstance().getConfig().getString(cratePath + STRINGS[1]);
          // an empty or missing permission runs the command for everyone
          if ("".equals(reward) || reward == null)
          {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll(STRINGS[0], this.animation.player.getName()).replaceAll(STRINGS[2], Integer.toString(currentTimes)));
          }
          else
          {
            boolean hasPermission = this.animation.player.hasPermission(reward);
            if (hasPermission) {
              Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll(STRINGS[0], this.animation.player.getName()).replaceAll(STRINGS[2], Integer.toString(currentTimes)));
            }
          }
        }
        this.animation.givenItems.add(item);
        List<String> ms = MonthlyCrate.getInstance().getConfig().getStringList(cratePath + STRINGS[6]);
        if (ms != null) {
          for (int i = 0; i < ms.size(); i++) {
            Common.sendMessage(this.animation.player, ms.get(i).replaceAll(STRINGS[0], this.animation.player.getName()));
          }
        }
        ms = MonthlyCrate.getInstance().getConfig().getStringList(cratePath + STRINGS[7]);
        if (ms != null) {
          for (int i = 0; i < ms.size(); i++) {
            Common.sendMessage(this.animation.player, ms.get(i).replaceAll(STRINGS[0], this.animation.player.getName()));
          }
        }
      }
    }
    Location loc = this.animation.crateStand.getLocation();
    for (int i = 0; i < 10; i++) {
      if (Utils.isPhaseEightToTwelve()) {
        loc.getWorld().playEffect(loc, Effect.valueOf(STRINGS[3]), 1);
      } else {
        loc.getWorld().spawnParticle(Particle.LAVA, loc, 1);
      }
    }
    MonthlyCrate.unregisterStand(this.animation.crateStand);
    this.animation.crateStand.remove();
    MonthlyCrate.unregisterStand(buttonStandSlot1);
    buttonStandSlot1.remove();
    MonthlyCrate.unregisterStand(buttonStandSlot2);
    buttonStandSlot2.remove();
    MonthlyCrate.unregisterStand(buttonStandSlot3);
    buttonStandSlot3.remove();
  }
  
  private static char[] toChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x7f;
    }
    return chars;
  }
  
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 7)
      {
        case 0:
          key = 7;
          break;
        case 1:
          key = 119;
          break;
        case 2:
          key = 26;
          break;
        case 3:
          key = 106;
          break;
        case 4:
          key = 4;
          break;
        case 5:
          key = 64;
          break;
        default:
          key = 127;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
