/*
 * Runs one round of a crate spin. Each call schedules a delayed increment of the shared
 * animation's step, then schedules sound and particle effects at 8-tick intervals, a base reward
 * at 72 ticks and a finish at 80 ticks. The value of animation.step at call time limits how far
 * this goes: with step k below 10, only the first k of those ten timed actions are scheduled, and
 * the spin is then torn down at once. Teardown lowers the owner's count in
 * MonthlyCrate.spinCounts, removes the crate location from MonthlyCrate.crateLocations and clears
 * the owner from MonthlyCrate.finished. With step 10 or more the whole sequence runs, ending with
 * the owner marked finished and sent a message 110 ticks after the call.
 */
package me.PM2.monthlycrate.animations.spinning;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.utils.PreRewardGiveEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * A scheduler task tied to one animation, one removal location and one reward event; run() may be
 * called more than once, and each call reads the animation's current step.
 */
class SpinningAnimationTask extends BukkitRunnable {
	/**
	 * Shared with the scheduled callbacks, which read its step, delay and owner; the step is only
	 * ever raised by the delayed increment below.
	 */
	final SpinningAnimation animation;
	/**
	 * The crate location that teardown takes out of crateLocations, matched exactly or else within
	 * 0.01 blocks in the same world.
	 */
	private final Location removeLoc;
	/**
	 * Supplies the crate location used for every effect, plus the base reward, the player chance
	 * passed to give and the reward's display name for the message.
	 */
	private final PreRewardGiveEvent event;

	SpinningAnimationTask(SpinningAnimation animation, Location removeLoc, PreRewardGiveEvent event) {
		this.animation = animation;
		this.event = event;
		this.removeLoc = removeLoc;
	}

	/**
	 * The step increment is scheduled rather than applied here, so every step check below compares
	 * against the value from before this call.
	 */
	@Override
	public void run() {
		(new BukkitRunnable() {
			@Override
			public void run() {
				// This increment is scheduled before any check, so it happens even when this call
				// ends in teardown at step 0.
				++animation.step;
			}
		}).runTaskLater(MonthlyCrate.getInstance(), animation.delay);

		// Every effect before the current step is scheduled; reaching the current step ends the spin.
		if (animation.step == 0) {
			// Teardown for step 0, where nothing has been scheduled. The owner must already have
			// an entry in spinCounts, because the Integer is unboxed for the subtraction.
			// List.remove matches by Location.equals, which also compares yaw and pitch. Comparing
			// the list size before and after the call shows whether anything was removed.
			MonthlyCrate.spinCounts.put(animation.owner, MonthlyCrate.spinCounts.get(animation.owner) - 1);
			int size = MonthlyCrate.crateLocations.size();
			MonthlyCrate.crateLocations.remove(removeLoc);
			if (size == MonthlyCrate.crateLocations.size()) {
				// no exact match was removed: drop the first location within 0.01 blocks
				for (int i = 0; i < MonthlyCrate.crateLocations.size(); i++) {
					// The world check must come first: Location.distance throws
					// IllegalArgumentException for locations in different worlds, and && skips the
					// call when the worlds differ. For example, 100.0 against 100.005 on one axis
					// is 0.005 apart and matches; the break keeps it to a single removal.
					if (MonthlyCrate.crateLocations.get(i).getWorld().equals(removeLoc.getWorld()) && MonthlyCrate.crateLocations.get(i).distance(removeLoc) < 0.01) {
						MonthlyCrate.crateLocations.remove(MonthlyCrate.crateLocations.get(i));
						break;
					}
				}
			}
			// The owner is only added to finished by the last step of a full run; teardown clears
			// that mark.
			if (MonthlyCrate.finished.contains(animation.owner)) {
				MonthlyCrate.finished.remove(animation.owner);
			}
			// Returning stops further scheduling, but nothing scheduled earlier is cancelled.
			// Tasks already queued still fire after teardown: here only the step increment, and
			// for a larger step also the effects before it.
			return;
		}
		(new BukkitRunnable() {
			@Override
			public void run() {
				// runTask defers the body to the server's main thread on the next tick, so each
				// effect lands about one tick after its stated offset.
				Bukkit.getScheduler().runTask(MonthlyCrate.getInstance(), new Runnable() {
					public void run() {
						// A piston sound at pitch 1.3. The cloud puff sits 1 block over in x, 1 up
						// and 0.5 over in z from the event location, with 2 particles, 0.2 spread
						// on each axis and extra 0. The world is looked up by name from the event
						// location's block.
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).playSound(event.getLocation(), Sound.BLOCK_PISTON_EXTEND, (float) 1.0, (float) 1.3);
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).spawnParticle(Particle.CLOUD, new Location(event.getLocation().getBlock().getLocation().getWorld(), event.getLocation().getX() + 1, event.getLocation().getY() + 1, event.getLocation().getZ() + 0.50), 2, 0.2d, 0.2d, 0.2d, 0.0d);
					}
				});
			}
		}).runTaskLater(MonthlyCrate.getInstance(), 8L);

		if (animation.step == 1) {
			// Teardown for step 1: only the 8-tick piston effect was scheduled, and it still fires
			// after this.
			MonthlyCrate.spinCounts.put(animation.owner, MonthlyCrate.spinCounts.get(animation.owner) - 1);
			int size = MonthlyCrate.crateLocations.size();
			MonthlyCrate.crateLocations.remove(removeLoc);
			if (size == MonthlyCrate.crateLocations.size()) {
				// no exact match was removed: drop the first location within 0.01 blocks
				for (int i = 0; i < MonthlyCrate.crateLocations.size(); i++) {
					if (MonthlyCrate.crateLocations.get(i).getWorld().equals(removeLoc.getWorld()) && MonthlyCrate.crateLocations.get(i).distance(removeLoc) < 0.01) {
						MonthlyCrate.crateLocations.remove(MonthlyCrate.crateLocations.get(i));
						break;
					}
				}
			}
			if (MonthlyCrate.finished.contains(animation.owner)) {
				MonthlyCrate.finished.remove(animation.owner);
			}
			return;
		}
		(new BukkitRunnable() {
			@Override
			public void run() {
				Bukkit.getScheduler().runTask(MonthlyCrate.getInstance(), new Runnable() {
					public void run() {
						// A chorus flower grow sound at pitch 1.5, with the same two-particle
						// cloud puff as the 8-tick effect.
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).playSound(event.getLocation(), Sound.BLOCK_CHORUS_FLOWER_GROW, (float) 1.0, (float) 1.5);
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).spawnParticle(Particle.CLOUD, new Location(event.getLocation().getBlock().getLocation().getWorld(), event.getLocation().getX() + 1, event.getLocation().getY() + 1, event.getLocation().getZ() + 0.50), 2, 0.2d, 0.2d, 0.2d, 0.0d);
					}
				});
			}
		}).runTaskLater(MonthlyCrate.getInstance(), 16L);

		if (animation.step == 2) {
			// Teardown for step 2: the 8- and 16-tick effects stay queued.
			MonthlyCrate.spinCounts.put(animation.owner, MonthlyCrate.spinCounts.get(animation.owner) - 1);
			int size = MonthlyCrate.crateLocations.size();
			MonthlyCrate.crateLocations.remove(removeLoc);
			if (size == MonthlyCrate.crateLocations.size()) {
				// no exact match was removed: drop the first location within 0.01 blocks
				for (int i = 0; i < MonthlyCrate.crateLocations.size(); i++) {
					if (MonthlyCrate.crateLocations.get(i).getWorld().equals(removeLoc.getWorld()) && MonthlyCrate.crateLocations.get(i).distance(removeLoc) < 0.01) {
						MonthlyCrate.crateLocations.remove(MonthlyCrate.crateLocations.get(i));
						break;
					}
				}
			}
			if (MonthlyCrate.finished.contains(animation.owner)) {
				MonthlyCrate.finished.remove(animation.owner);
			}
			return;
		}
		(new BukkitRunnable() {
			@Override
			public void run() {
				Bukkit.getScheduler().runTask(MonthlyCrate.getInstance(), new Runnable() {
					public void run() {
						// A chorus flower death sound back at pitch 1.3, at the 24-tick mark.
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).playSound(event.getLocation(), Sound.BLOCK_CHORUS_FLOWER_DEATH, (float) 1.0, (float) 1.3);
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).spawnParticle(Particle.CLOUD, new Location(event.getLocation().getBlock().getLocation().getWorld(), event.getLocation().getX() + 1, event.getLocation().getY() + 1, event.getLocation().getZ() + 0.50), 2, 0.2d, 0.2d, 0.2d, 0.0d);
					}
				});
			}
		}).runTaskLater(MonthlyCrate.getInstance(), 24L);

		if (animation.step == 3) {
			// Teardown for step 3: for example, the effects at 8, 16 and 24 ticks fire after the
			// location has already been removed.
			MonthlyCrate.spinCounts.put(animation.owner, MonthlyCrate.spinCounts.get(animation.owner) - 1);
			int size = MonthlyCrate.crateLocations.size();
			MonthlyCrate.crateLocations.remove(removeLoc);
			if (size == MonthlyCrate.crateLocations.size()) {
				// no exact match was removed: drop the first location within 0.01 blocks
				for (int i = 0; i < MonthlyCrate.crateLocations.size(); i++) {
					if (MonthlyCrate.crateLocations.get(i).getWorld().equals(removeLoc.getWorld()) && MonthlyCrate.crateLocations.get(i).distance(removeLoc) < 0.01) {
						MonthlyCrate.crateLocations.remove(MonthlyCrate.crateLocations.get(i));
						break;
					}
				}
			}
			if (MonthlyCrate.finished.contains(animation.owner)) {
				MonthlyCrate.finished.remove(animation.owner);
			}
			return;
		}
		(new BukkitRunnable() {
			@Override
			public void run() {
				Bukkit.getScheduler().runTask(MonthlyCrate.getInstance(), new Runnable() {
					public void run() {
						// The glass break effects from 32 to 64 ticks raise the pitch 1.2, 1.4,
						// 1.5, 1.6, 1.7, with a clearly higher sound each 8 ticks.
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).playSound(event.getLocation(), Sound.BLOCK_GLASS_BREAK, (float) 1.0, (float) 1.2);
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).spawnParticle(Particle.CLOUD, new Location(event.getLocation().getBlock().getLocation().getWorld(), event.getLocation().getX() + 1, event.getLocation().getY() + 1, event.getLocation().getZ() + 0.50), 2, 0.2d, 0.2d, 0.2d, 0.0d);
					}
				});
			}
		}).runTaskLater(MonthlyCrate.getInstance(), 32L);

		if (animation.step == 4) {
			// Teardown for step 4: the first four effects, up to 32 ticks, are queued.
			MonthlyCrate.spinCounts.put(animation.owner, MonthlyCrate.spinCounts.get(animation.owner) - 1);
			int size = MonthlyCrate.crateLocations.size();
			MonthlyCrate.crateLocations.remove(removeLoc);
			if (size == MonthlyCrate.crateLocations.size()) {
				// no exact match was removed: drop the first location within 0.01 blocks
				for (int i = 0; i < MonthlyCrate.crateLocations.size(); i++) {
					if (MonthlyCrate.crateLocations.get(i).getWorld().equals(removeLoc.getWorld()) && MonthlyCrate.crateLocations.get(i).distance(removeLoc) < 0.01) {
						MonthlyCrate.crateLocations.remove(MonthlyCrate.crateLocations.get(i));
						break;
					}
				}
			}
			if (MonthlyCrate.finished.contains(animation.owner)) {
				MonthlyCrate.finished.remove(animation.owner);
			}
			return;
		}
		(new BukkitRunnable() {
			@Override
			public void run() {
				Bukkit.getScheduler().runTask(MonthlyCrate.getInstance(), new Runnable() {
					public void run() {
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).playSound(event.getLocation(), Sound.BLOCK_GLASS_BREAK, (float) 1.0, (float) 1.4);
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).spawnParticle(Particle.CLOUD, new Location(event.getLocation().getBlock().getLocation().getWorld(), event.getLocation().getX() + 1, event.getLocation().getY() + 1, event.getLocation().getZ() + 0.50), 2, 0.2d, 0.2d, 0.2d, 0.0d);
					}
				});
			}
		}).runTaskLater(MonthlyCrate.getInstance(), 40L);

		if (animation.step == 5) {
			// Teardown for step 5: effects up to 40 ticks are queued.
			MonthlyCrate.spinCounts.put(animation.owner, MonthlyCrate.spinCounts.get(animation.owner) - 1);
			int size = MonthlyCrate.crateLocations.size();
			MonthlyCrate.crateLocations.remove(removeLoc);
			if (size == MonthlyCrate.crateLocations.size()) {
				// no exact match was removed: drop the first location within 0.01 blocks
				for (int i = 0; i < MonthlyCrate.crateLocations.size(); i++) {
					if (MonthlyCrate.crateLocations.get(i).getWorld().equals(removeLoc.getWorld()) && MonthlyCrate.crateLocations.get(i).distance(removeLoc) < 0.01) {
						MonthlyCrate.crateLocations.remove(MonthlyCrate.crateLocations.get(i));
						break;
					}
				}
			}
			if (MonthlyCrate.finished.contains(animation.owner)) {
				MonthlyCrate.finished.remove(animation.owner);
			}
			return;
		}
		(new BukkitRunnable() {
			@Override
			public void run() {
				Bukkit.getScheduler().runTask(MonthlyCrate.getInstance(), new Runnable() {
					public void run() {
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).playSound(event.getLocation(), Sound.BLOCK_GLASS_BREAK, (float) 1.0, (float) 1.5);
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).spawnParticle(Particle.CLOUD, new Location(event.getLocation().getBlock().getLocation().getWorld(), event.getLocation().getX() + 1, event.getLocation().getY() + 1, event.getLocation().getZ() + 0.50), 2, 0.2d, 0.2d, 0.2d, 0.0d);
					}
				});
			}
		}).runTaskLater(MonthlyCrate.getInstance(), 48L);

		if (animation.step == 6) {
			// Teardown for step 6: effects up to 48 ticks are queued.
			MonthlyCrate.spinCounts.put(animation.owner, MonthlyCrate.spinCounts.get(animation.owner) - 1);
			int size = MonthlyCrate.crateLocations.size();
			MonthlyCrate.crateLocations.remove(removeLoc);
			if (size == MonthlyCrate.crateLocations.size()) {
				// no exact match was removed: drop the first location within 0.01 blocks
				for (int i = 0; i < MonthlyCrate.crateLocations.size(); i++) {
					if (MonthlyCrate.crateLocations.get(i).getWorld().equals(removeLoc.getWorld()) && MonthlyCrate.crateLocations.get(i).distance(removeLoc) < 0.01) {
						MonthlyCrate.crateLocations.remove(MonthlyCrate.crateLocations.get(i));
						break;
					}
				}
			}
			if (MonthlyCrate.finished.contains(animation.owner)) {
				MonthlyCrate.finished.remove(animation.owner);
			}
			return;
		}
		(new BukkitRunnable() {
			@Override
			public void run() {
				Bukkit.getScheduler().runTask(MonthlyCrate.getInstance(), new Runnable() {
					public void run() {
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).playSound(event.getLocation(), Sound.BLOCK_GLASS_BREAK, (float) 1.0, (float) 1.6);
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).spawnParticle(Particle.CLOUD, new Location(event.getLocation().getBlock().getLocation().getWorld(), event.getLocation().getX() + 1, event.getLocation().getY() + 1, event.getLocation().getZ() + 0.50), 2, 0.2d, 0.2d, 0.2d, 0.0d);
					}
				});
			}
		}).runTaskLater(MonthlyCrate.getInstance(), 56L);

		if (animation.step == 7) {
			// Teardown for step 7: effects up to 56 ticks are queued.
			MonthlyCrate.spinCounts.put(animation.owner, MonthlyCrate.spinCounts.get(animation.owner) - 1);
			int size = MonthlyCrate.crateLocations.size();
			MonthlyCrate.crateLocations.remove(removeLoc);
			if (size == MonthlyCrate.crateLocations.size()) {
				// no exact match was removed: drop the first location within 0.01 blocks
				for (int i = 0; i < MonthlyCrate.crateLocations.size(); i++) {
					if (MonthlyCrate.crateLocations.get(i).getWorld().equals(removeLoc.getWorld()) && MonthlyCrate.crateLocations.get(i).distance(removeLoc) < 0.01) {
						MonthlyCrate.crateLocations.remove(MonthlyCrate.crateLocations.get(i));
						break;
					}
				}
			}
			if (MonthlyCrate.finished.contains(animation.owner)) {
				MonthlyCrate.finished.remove(animation.owner);
			}
			return;
		}
		(new BukkitRunnable() {
			@Override
			public void run() {
				Bukkit.getScheduler().runTask(MonthlyCrate.getInstance(), new Runnable() {
					public void run() {
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).playSound(event.getLocation(), Sound.BLOCK_GLASS_BREAK, (float) 1.0, (float) 1.7);
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).spawnParticle(Particle.CLOUD, new Location(event.getLocation().getBlock().getLocation().getWorld(), event.getLocation().getX() + 1, event.getLocation().getY() + 1, event.getLocation().getZ() + 0.50), 2, 0.2d, 0.2d, 0.2d, 0.0d);
					}
				});
			}
		}).runTaskLater(MonthlyCrate.getInstance(), 64L);

		if (animation.step == 8) {
			// Teardown for step 8: all eight sound effects up to 64 ticks are queued, but the
			// reward at 72 is not, so this spin gives no base reward.
			MonthlyCrate.spinCounts.put(animation.owner, MonthlyCrate.spinCounts.get(animation.owner) - 1);
			int size = MonthlyCrate.crateLocations.size();
			MonthlyCrate.crateLocations.remove(removeLoc);
			if (size == MonthlyCrate.crateLocations.size()) {
				// no exact match was removed: drop the first location within 0.01 blocks
				for (int i = 0; i < MonthlyCrate.crateLocations.size(); i++) {
					if (MonthlyCrate.crateLocations.get(i).getWorld().equals(removeLoc.getWorld()) && MonthlyCrate.crateLocations.get(i).distance(removeLoc) < 0.01) {
						MonthlyCrate.crateLocations.remove(MonthlyCrate.crateLocations.get(i));
						break;
					}
				}
			}
			if (MonthlyCrate.finished.contains(animation.owner)) {
				MonthlyCrate.finished.remove(animation.owner);
			}
			return;
		}
		(new BukkitRunnable() {
			@Override
			public void run() {
				Bukkit.getScheduler().runTask(MonthlyCrate.getInstance(), new Runnable() {
					public void run() {
						// The reward moment: the usual cloud puff, a level-up sound at volume 0.8
						// and pitch 1.1, and 20 crit particles with a 0.8 vertical spread, which
						// makes a taller column than the clouds.
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).spawnParticle(Particle.CLOUD, new Location(event.getLocation().getBlock().getLocation().getWorld(), event.getLocation().getX() + 1, event.getLocation().getY() + 1, event.getLocation().getZ() + 0.50), 2, 0.2d, 0.2d, 0.2d, 0.0d);
						Bukkit.getWorld(event.getLocation().getBlock().getLocation().getWorld().getName()).playSound(event.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, (float) 0.8, (float) 1.1);
						Bukkit.getWorld(event.getLocation().getWorld().getName()).spawnParticle(Particle.CRIT_MAGIC, new Location(event.getLocation().getBlock().getLocation().getWorld(), event.getLocation().getX() + 1, event.getLocation().getY() + 1, event.getLocation().getZ() + 0.50), 20, 0.2d, 0.8d, 0.2d, 0.0d);
						// The reward is given at 72 ticks, and the owner is looked up only when
						// this fires. Bukkit.getPlayer gives null if the owner is no longer online
						// by then, and then no base reward is given.
						if (Bukkit.getPlayer(animation.owner) != null)
							event.getBaseReward().give(Bukkit.getPlayer(animation.owner), event.getPlayerChance());
					}
				});
			}
		}).runTaskLater(MonthlyCrate.getInstance(), 72L);

		if (animation.step == 9) {
			// Teardown for step 9: the reward at 72 ticks is already queued, but the finish at 80
			// is not, so the owner gets the reward with no finish message and no further
			// createRandomBlock call.
			MonthlyCrate.spinCounts.put(animation.owner, MonthlyCrate.spinCounts.get(animation.owner) - 1);
			int size = MonthlyCrate.crateLocations.size();
			MonthlyCrate.crateLocations.remove(removeLoc);
			if (size == MonthlyCrate.crateLocations.size()) {
				// no exact match was removed: drop the first location within 0.01 blocks
				for (int i = 0; i < MonthlyCrate.crateLocations.size(); i++) {
					if (MonthlyCrate.crateLocations.get(i).getWorld().equals(removeLoc.getWorld()) && MonthlyCrate.crateLocations.get(i).distance(removeLoc) < 0.01) {
						MonthlyCrate.crateLocations.remove(MonthlyCrate.crateLocations.get(i));
						break;
					}
				}
			}
			if (MonthlyCrate.finished.contains(animation.owner)) {
				MonthlyCrate.finished.remove(animation.owner);
			}
			return;
		}
		(new BukkitRunnable() {
			@Override
			public void run() {
				Bukkit.getScheduler().runTask(MonthlyCrate.getInstance(), new Runnable() {
					public void run() {
						// Read again at 80 ticks, when this fires; it also needs an entry for the
						// owner. The block position uses the event location's raw x and z and y
						// plus 1, not block-aligned values, with the world taken from the block.
						if (MonthlyCrate.spinCounts.get(animation.owner) > 0) {
							animation.createRandomBlock(new Location(event.getLocation().getBlock().getLocation().getWorld(), event.getLocation().getX(), event.getLocation().getY() + 1, event.getLocation().getZ()), event);
						}
						(new BukkitRunnable() {
							@Override
							public void run() {
								Bukkit.getScheduler().runTask(MonthlyCrate.getInstance(), new Runnable() {
									public void run() {
										// The owner is added to finished before the online check,
										// so an owner who has left is still marked.
										MonthlyCrate.finished.add(animation.owner);
										// An owner who has left gets no message.
										if (Bukkit.getPlayer(animation.owner) == null) return;
										Bukkit.getPlayer(animation.owner).removePotionEffect(PotionEffectType.BLINDNESS);
										// The "Received.Single" template has its %reward
										// placeholder replaced by the base reward's display name;
										// blindness is removed first.
										Bukkit.getPlayer(animation.owner).sendMessage(MonthlyCrate.messages.get("Received.Single").replace("%reward", event.getBaseReward().getDisplayName()));
									}
								});

							}
						}).runTaskLater(MonthlyCrate.getInstance(), 30L);
					}
				});
			}
		}).runTaskLater(MonthlyCrate.getInstance(), 80L);
	}
}
