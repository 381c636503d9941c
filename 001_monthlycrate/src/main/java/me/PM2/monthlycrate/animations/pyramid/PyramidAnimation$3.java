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
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;

class PyramidAnimation$3 extends BukkitRunnable {
	private static final String[] keys;
	private final List rewards;
	private final PreRewardGiveEvent event;
	final PyramidAnimation animation;
	
	PyramidAnimation$3(final PyramidAnimation pyramidAnimation, final List rewards, final PreRewardGiveEvent event) {
		super();
		this.animation = pyramidAnimation;
		this.rewards = rewards;
		this.event = event;
	}
	
	@Override
	public void run() {
		final Location location = this.animation.armorStands[1].getLocation();
		location.setX(this.animation.armorStands[1].getLocation().getX() - 0.2);
		location.setZ(this.animation.armorStands[1].getLocation().getZ() - 0.25);
		this.animation.world.strikeLightningEffect(location);
		final ItemStack itemStack = (ItemStack)this.rewards.get(2);
		this.animation.armorStands[1].setItemInHand(new ItemStack(Material.AIR));
		// legacy and current material sets share the same arm poses
		final boolean legacy = Utils.isPhaseEightToTwelve();
		boolean posed = true;
		if (legacy ? Tools.isTool(itemStack.getType()) : Tools2.isTool(itemStack.getType())) {
			this.animation.armorStands[1].setRightArmPose(new EulerAngle(Math.toRadians(73.0), Math.toRadians(59.0), Math.toRadians(20.0)));
		}
		else if (legacy ? Blocks.isBlock(itemStack.getType()) : Blocks2.isBlock(itemStack.getType())) {
			this.animation.armorStands[1].setRightArmPose(new EulerAngle(Math.toRadians(40.0), Math.toRadians(344.0), Math.toRadians(330.0)));
		}
		else if (legacy ? Items.isItem(itemStack.getType()) : Items2.isItem(itemStack.getType())) {
			this.animation.armorStands[1].setRightArmPose(new EulerAngle(Math.toRadians(49.0), Math.toRadians(40.0), Math.toRadians(0.0)));
		}
		else {
			posed = false;
		}
		if (posed) {
			final String s = itemStack.getItemMeta().getDisplayName();
			this.animation.nameStands[1].setCustomNameVisible(false);
			final Location location2 = this.animation.armorStands[0].getLocation();
			location2.setX(this.animation.armorStands[1].getLocation().getX() - 0.2);
			location2.setZ(this.animation.armorStands[1].getLocation().getZ() - 0.25);
			this.animation.nameStands[1].teleport(location2);
			this.animation.armorStands[1].setItemInHand(itemStack);
			this.animation.nameStands[1].setCustomNameVisible(true);
			this.animation.nameStands[1].setCustomName(Common.colorize(s));
		}
		if (!itemStack.getItemMeta().hasLore()) {
			this.animation.rewardItems.add(itemStack);
		}
		if (!itemStack.getItemMeta().hasLore()) {
			return;
		}
		final ItemMeta itemMeta = itemStack.getItemMeta();
		// the first lore line is the config section of this reward
		final String section = itemMeta.getLore().get(0);
		final List<String> commands = MonthlyCrate.getInstance().getConfig().getStringList(section + keys[6]);
		final int size = commands.size();
		final FileConfiguration config = MonthlyCrate.getInstance().getConfig();
		final int max = config.getInt(section + keys[0]);
		final int min = MonthlyCrate.getInstance().getConfig().getInt(section + keys[1]);
		int amount = 0;
		if (max > 0) {
			amount = ThreadLocalRandom.current().nextInt(min, max + 1);
		}
		for (int index = 0; index < size; index++) {
			final String command = commands.get(index);
			final String name = itemMeta.getDisplayName().replaceAll(keys[2], Integer.toString(amount));
			itemMeta.setDisplayName(name);
			this.animation.nameStands[1].setCustomName(Common.colorize(name));
			itemStack.setItemMeta(itemMeta);
			if (!this.event.isCancelled()) {
				final String permission = MonthlyCrate.getInstance().getConfig().getString(section + keys[3]);
				if (permission == null || "".equals(permission) || this.animation.player.hasPermission(permission)) {
					final ConsoleCommandSender consoleSender = Bukkit.getConsoleSender();
					Bukkit.dispatchCommand(consoleSender, command.replaceAll(keys[4], this.animation.player.getName()).replaceAll(keys[2], Integer.toString(amount)));
				}
			}
		}
		this.animation.rewardItems.add(itemStack);
		final List<String> messages = MonthlyCrate.getInstance().getConfig().getStringList(section + keys[7]);
		if (messages != null) {
			for (int index = 0; index < messages.size(); index++) {
				Common.sendMessage(this.animation.player, messages.get(index).replaceAll(keys[4], this.animation.player.getName()));
			}
		}
		final List<String> moreMessages = MonthlyCrate.getInstance().getConfig().getStringList(section + keys[5]);
		if (moreMessages != null) {
			for (int index = 0; index < moreMessages.size(); index++) {
				Common.sendMessage(this.animation.player, moreMessages.get(index).replaceAll(keys[4], this.animation.player.getName()));
			}
		}
	}
	
	// decodes the string table
	static {
		final String[] decoded = new String[8];
		int index = 0;
		String packed = "2+ M\u0006,i2',Z%#qi\u000f\u00102+ M\u0006,i2'$L%#qi\u000f\u00119B,O\u001c7sh\u0016\u000co<\u0017SHCh\u000b2:(P\u001e+no\u0003\"L\u000f9\u001e,P\u0014'iC\u001a!C\n'o9\u001b2'(Q\u0000#zy\u0019cq\u0016!rr\u000e,P\n\u000fxo\u0019,E\u00161";
		int packedLength = "2+ M\u0006,i2',Z%#qi\u000f\u00102+ M\u0006,i2'$L%#qi\u000f\u00119B,O\u001c7sh\u0016\u000co<\u0017SHCh\u000b2:(P\u001e+no\u0003\"L\u000f9\u001e,P\u0014'iC\u001a!C\n'o9\u001b2'(Q\u0000#zy\u0019cq\u0016!rr\u000e,P\n\u000fxo\u0019,E\u00161".length();
		char partLength = '\u0010';
		int offset = -1;
		outer:
		while (true) {
			++offset;
			String part = packed.substring(offset, offset + partLength);
			int stage = -1;
			while (true) {
				final String value = decrypt(toChars(part));
				switch (stage) {
				case 0:
					decoded[index++] = value;
					if ((offset += partLength) < packedLength) {
						partLength = packed.charAt(offset);
						break;
					}
					keys = decoded;
					break outer;
				default:
					decoded[index++] = value;
					if ((offset += partLength) < packedLength) {
						partLength = packed.charAt(offset);
						continue outer;
					}
					packed = "2)\"O\u001e#sx\u0019\u00112'(Q\u0000#zy\u0019cr\u0001+p}\u00184";
					packedLength = "2)\"O\u001e#sx\u0019\u00112'(Q\u0000#zy\u0019cr\u0001+p}\u00184".length();
					partLength = '\t';
					offset = -1;
					break;
				}
				++offset;
				part = packed.substring(offset, offset + partLength);
				stage = 0;
			}
		}
	}
	
	private static char[] toChars(String str) {
		final char[] charArray = str.toCharArray();
		if (charArray.length < 2) {
			final int n = 0;
			charArray[n] ^= 29;
		}
		return charArray;
	}
	
	private static String decrypt(final char[] array) {
		int i = 0;
		for (int length = array.length; i < length; ++i) {
			int key;
			switch (i % 7) {
			case 0:
				key = 28;
				break;
			case 1:
				key = 106;
				break;
			case 2:
				key = 77;
				break;
			case 3:
				key = 34;
				break;
			case 4:
				key = 115;
				break;
			case 5:
				key = 66;
				break;
			default:
				key = 29;
				break;
			}
			array[i] ^= key;
		}
		return new String(array).intern();
	}
}
