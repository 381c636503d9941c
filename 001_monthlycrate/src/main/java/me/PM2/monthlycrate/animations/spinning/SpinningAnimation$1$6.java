package me.PM2.monthlycrate.animations.spinning;

import java.util.List;

import me.PM2.monthlycrate.MonthlyCrate;
import me.PM2.monthlycrate.utils.Common;
import me.PM2.monthlycrate.utils.PreRewardGiveEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

class SpinningAnimation$1$6 extends BukkitRunnable {
	
	final SpinningAnimation$1 owner;
	
	private final PreRewardGiveEvent event;
	
	@Override
	public void run() {
		ArmorStand holder = owner.animation.holderStands[4];
		ArmorStand itemStand = owner.animation.itemStands[4];
		ItemStack item = itemStand.getItemInHand();
		if (item.getItemMeta().hasLore() == false)
			owner.animation.rewardItems.add(item);
		else {
			if (item.getItemMeta().hasLore()) {
				ItemMeta im = item.getItemMeta();
				String path = im.getLore().get(0);
				List<String> path2 = MonthlyCrate.getInstance().getConfig().getStringList(path + decodedStrings[0]);
				int n = path2.size();
				String base = item.getItemMeta().getLore().get(item.getItemMeta().getLore().size() - 1);
				boolean unmarked = !base.contains(decodedStrings[2]);
				int sun = 0;
				int value = 0;
				if (unmarked == false) {
					// The last lore line carries the rolled amount
					sun = Integer.parseInt(item.getItemMeta().getLore().get(item.getItemMeta().getLore().size() - 1).replaceAll(decodedStrings[2], ""));
					value = sun;
					im.setDisplayName(item.getItemMeta().getDisplayName().replaceAll(decodedStrings[5], Integer.toString(value)));
					item.setItemMeta(im);
					owner.animation.rewardItems.add(item);
				} else {
					owner.animation.rewardItems.add(item);
				}
				int i = 0;
				while (i < n) {
					final String condition = path2.get(i);
					if (!event.isCancelled()) {
						final String path3 = path + decodedStrings[1];
						String perm = MonthlyCrate.getInstance().getConfig().getString(path3);
						if (perm == null || perm.isEmpty()) {
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), condition.replaceAll(decodedStrings[4], owner.animation.player.getName()).replaceAll(decodedStrings[5], Integer.toString(value)));
						} else {
							if (owner.animation.player.hasPermission(perm)) {
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), condition.replaceAll(decodedStrings[4], owner.animation.player.getName()).replaceAll(decodedStrings[5], Integer.toString(value)));
							}
						}
					}
					++i;
				}
				List<String> path4 = MonthlyCrate.getInstance().getConfig().getStringList(path + decodedStrings[3]);
				if (path4 != null) {
					int k = 0;
					while (k < path4.size()) {
						Common.sendMessage(owner.animation.player, path4.get(k).replaceAll(decodedStrings[4], owner.animation.player.getName()));
						++k;
					}
				}
				List<String> path5 = MonthlyCrate.getInstance().getConfig().getStringList(path + decodedStrings[6]);
				if (path5 != null) {
					int k = 0;
					while (k < path5.size()) {
						Common.sendMessage(owner.animation.player, path5.get(k).replaceAll(decodedStrings[4], owner.animation.player.getName()));
						++k;
					}
				}
			}
		}
		final Location loc3 = itemStand.getLocation();
		MonthlyCrate.clearLocation(loc3);
		MonthlyCrate.unregisterStand(holder);
		holder.remove();
		MonthlyCrate.unregisterStand(itemStand);
		itemStand.remove();
		int j = owner.animation.stage;
		if (j != 5) {
			return;
		}
		if (!owner.animation.removeExtraStands) {
			return;
		}
		j = owner.animation.extraStands.length;
		int j2 = 0;
		while (j2 < j) {
			MonthlyCrate.unregisterStand(owner.animation.extraStands[j2]);
			owner.animation.extraStands[j2].remove();
			++j2;
		}
	}
	
	SpinningAnimation$1$6(final SpinningAnimation$1 outer, final PreRewardGiveEvent event) {
		this.owner = outer;
		this.event = event;
	}

	private static String[] decodedStrings;

	private static char[] toXorChars(final String s) {
		final char[] it = s.toCharArray();
		if (it.length < 2) {
			it[0] ^= '\u001f';
		}
		return it;
	}

	private static String decodeString(final char[] e) {
		for (int i = 0, n = e.length; i < n; ++i) {
			final char[] array = e;
			final int n2 = i;
			array[n2] ^= ((i % 7 == 0) ? '\u0013' : ((i % 7 == 1) ? 'R' : ((i % 7 == 2) ? 'm' : ((i % 7 == 3) ? 'X' : ((i % 7 == 4) ? '\b' : ((i % 7 == 5) ? 'C' : '\u001f'))))));
		}
		return new String(e).intern();
	}

	// Builds the string table from two length-prefixed encoded sources
	static {
		final String[] array = new String[7];
		int n = 0;
		String s = "=\u0011\u00025e\"qw!\u000b=\u0002\u0008*e*l`;\u00026\r\u00b4e,5g6qghM\u00ffn;\u0011=\u001f\u0008+{\"xv!C\u0008z*rr \u0014\u000f6&\u000c*o&kL\"\u00019q&m6";
		int length = "=\u0011\u00025e\"qw!\u000b=\u0002\u0008*e*l`;\u00026\r\u00b4e,5g6qghM\u00ffn;\u0011=\u001f\u0008+{\"xv!C\u0008z*rr \u0014\u000f6&\u000c*o&kL\"\u00019q&m6".length();
		char c = '\t';
		int n3 = -1;
		chunks: while (true) {
			++n3;
			String s2 = s.substring(n3, n3 + c);
			int n4 = -1;
			while (true) {
				String decoded = decodeString(toXorChars(s2));
				switch (n4) {
					case 0:
						array[n++] = decoded;
						if ((n3 += c) < length) {
							c = s.charAt(n3);
							break;
						}
						decodedStrings = array;
						break chunks;
					default:
						array[n++] = decoded;
						if ((n3 += c) < length) {
							c = s.charAt(n3);
							continue chunks;
						}
						s = "6z\u000c5g6qg.,\u0015G\u0016QG{H\u001b=\u001f\u0008+{\"xv!C\u000bm p}6\u000c*q\u000ez`!\u000c?m0";
						length = "6z\u000c5g6qg.,\u0015G\u0016QG{H\u001b=\u001f\u0008+{\"xv!C\u000bm p}6\u000c*q\u000ez`!\u000c?m0".length();
						c = '\u0011';
						n3 = -1;
						break;
				}
				++n3;
				s2 = s.substring(n3, n3 + c);
				n4 = 0;
			}
		}
	}

	}
