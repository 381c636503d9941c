package me.PM2.monthlycrate.animations.display;

import me.PM2.monthlycrate.utils.Utils;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.scheduler.BukkitRunnable;

class DisplayAnimation$4
  extends BukkitRunnable
{
  final DisplayAnimation animation;
  private static final String EFFECT_NAME = decode(toChars("[\u0018\u0019b\u000c\u007f\u0004G"));
  
  DisplayAnimation$4(DisplayAnimation animation)
  {
    this.animation = animation;
  }
  
  @Override
  public void run()
  {
    Location loc = this.animation.crateStand.getLocation();
    for (int i = 0; i < 10; i++) {
      if (Utils.isPhaseEightToTwelve()) {
        loc.getWorld().playEffect(loc, Effect.valueOf(EFFECT_NAME), 1);
      } else {
        loc.getWorld().spawnParticle(Particle.LAVA, loc, 1);
      }
    }
  }
  
  private static char[] toChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x4b;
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
          key = 23;
          break;
        case 1:
          key = 89;
          break;
        case 2:
          key = 79;
          break;
        case 3:
          key = 35;
          break;
        case 4:
          key = 83;
          break;
        case 5:
          key = 47;
          break;
        default:
          key = 75;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
