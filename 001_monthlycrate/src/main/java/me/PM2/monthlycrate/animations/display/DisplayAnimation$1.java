package me.PM2.monthlycrate.animations.display;

import me.PM2.monthlycrate.utils.Utils;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.scheduler.BukkitRunnable;

class DisplayAnimation$1
  extends BukkitRunnable
{
  final DisplayAnimation animation;
  private static final String EFFECT_NAME = decode(toChars("\u0009n#*\u000f&}\u0017\u007f"));
  
  DisplayAnimation$1(DisplayAnimation animation)
  {
    this.animation = animation;
  }
  
  @Override
  public void run()
  {
    if (!this.animation.running) {
      return;
    }
    Location loc = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
    if (Utils.isPhaseEightToTwelve())
    {
      this.animation.world.playEffect(loc.add(2.0D, 0.0D, 2.0D), Effect.valueOf(EFFECT_NAME), 1);
      Location loc2 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.playEffect(loc2.add(2.0D, 1.0D, 2.0D), Effect.valueOf(EFFECT_NAME), 1);
      Location loc3 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.playEffect(loc3.add(2.0D, 2.0D, 2.0D), Effect.valueOf(EFFECT_NAME), 1);
      Location loc4 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.playEffect(loc4.add(2.0D, 3.0D, 2.0D), Effect.valueOf(EFFECT_NAME), 1);
      Location loc5 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.playEffect(loc5.add(-2.0D, 0.0D, 2.0D), Effect.valueOf(EFFECT_NAME), 1);
      Location loc6 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.playEffect(loc6.add(-2.0D, 1.0D, 2.0D), Effect.valueOf(EFFECT_NAME), 1);
      Location loc7 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.playEffect(loc7.add(-2.0D, 2.0D, 2.0D), Effect.valueOf(EFFECT_NAME), 1);
      Location loc8 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.playEffect(loc8.add(-2.0D, 3.0D, 2.0D), Effect.valueOf(EFFECT_NAME), 1);
      
      Location loc9 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.playEffect(loc9.add(2.0D, 0.0D, -2.0D), Effect.valueOf(EFFECT_NAME), 1);
      Location loc10 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.playEffect(loc10.add(2.0D, 1.0D, -2.0D), Effect.valueOf(EFFECT_NAME), 1);
      Location loc11 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.playEffect(loc11.add(2.0D, 2.0D, -2.0D), Effect.valueOf(EFFECT_NAME), 1);
      Location loc12 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.playEffect(loc12.add(2.0D, 3.0D, -2.0D), Effect.valueOf(EFFECT_NAME), 1);
      Location loc13 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.playEffect(loc13.add(-2.0D, 0.0D, -2.0D), Effect.valueOf(EFFECT_NAME), 1);
      Location loc14 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.playEffect(loc14.add(-2.0D, 1.0D, -2.0D), Effect.valueOf(EFFECT_NAME), 1);
      Location loc15 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.playEffect(loc15.add(-2.0D, 2.0D, -2.0D), Effect.valueOf(EFFECT_NAME), 1);
      Location loc16 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.playEffect(loc16.add(-2.0D, 3.0D, -2.0D), Effect.valueOf(EFFECT_NAME), 1);
    }
    else
    {
      this.animation.world.spawnParticle(Particle.DRIP_WATER, loc.add(2.0D, 0.0D, 2.0D), 1);
      Location loc2 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.spawnParticle(Particle.DRIP_WATER, loc2.add(2.0D, 1.0D, 2.0D), 1);
      Location loc3 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.spawnParticle(Particle.DRIP_WATER, loc3.add(2.0D, 2.0D, 2.0D), 1);
      Location loc4 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.spawnParticle(Particle.DRIP_WATER, loc4.add(2.0D, 3.0D, 2.0D), 1);
      Location loc5 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.spawnParticle(Particle.DRIP_WATER, loc5.add(-2.0D, 0.0D, 2.0D), 1);
      Location loc6 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.spawnParticle(Particle.DRIP_WATER, loc6.add(-2.0D, 1.0D, 2.0D), 1);
      Location loc7 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.spawnParticle(Particle.DRIP_WATER, loc7.add(-2.0D, 2.0D, 2.0D), 1);
      Location loc8 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.spawnParticle(Particle.DRIP_WATER, loc8.add(-2.0D, 3.0D, 2.0D), 1);
      
      Location loc9 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.spawnParticle(Particle.DRIP_WATER, loc9.add(2.0D, 0.0D, -2.0D), 1);
      Location loc10 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.spawnParticle(Particle.DRIP_WATER, loc10.add(2.0D, 1.0D, -2.0D), 1);
      Location loc11 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.spawnParticle(Particle.DRIP_WATER, loc11.add(2.0D, 2.0D, -2.0D), 1);
      Location loc12 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.spawnParticle(Particle.DRIP_WATER, loc12.add(2.0D, 3.0D, -2.0D), 1);
      Location loc13 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.spawnParticle(Particle.DRIP_WATER, loc13.add(-2.0D, 0.0D, -2.0D), 1);
      Location loc14 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.spawnParticle(Particle.DRIP_WATER, loc14.add(-2.0D, 1.0D, -2.0D), 1);
      Location loc15 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.spawnParticle(Particle.DRIP_WATER, loc15.add(-2.0D, 2.0D, -2.0D), 1);
      Location loc16 = new Location(this.animation.origin.getWorld(), this.animation.origin.getX(), this.animation.origin.getY(), this.animation.origin.getZ());
      this.animation.world.spawnParticle(Particle.DRIP_WATER, loc16.add(-2.0D, 3.0D, -2.0D), 1);
    }
  }
  
  private static char[] toChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x2f;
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
          key = 94;
          break;
        case 1:
          key = 47;
          break;
        case 2:
          key = 119;
          break;
        case 3:
          key = 111;
          break;
        case 4:
          key = 93;
          break;
        case 5:
          key = 98;
          break;
        default:
          key = 47;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
