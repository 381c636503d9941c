/*
 * Runs the RPGFood plugin from target/classes on a fresh CraftServer rooted in a JUnit temporary
 * folder, and checks its behaviour through printed console text. Each test first calls start,
 * which builds the server and returns its load log. Then run feeds console lines one at a time and
 * joins what each one printed, so assertions search plain strings. data and write reach files
 * under plugins/RPGFood, and a test that writes before start can set config or add foods before
 * the plugin enables. id pulls a printed numeric id out of output, and stop shuts the server down
 * after every test.
 */
package ru.quanezo.rpgfood;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of RPGFood on the stand-in server, driven by console lines. */
class RPGFoodTest {

	/**
	 * Each test gets a fresh folder, so plugin files written by one test never reach another.
	 */
	@TempDir
	File dir;
	/**
	 * Stays null until start runs; stop checks for that, so a test that throws before starting
	 * still ends cleanly.
	 */
	CraftServer server;

	/**
	 * Must run before run, steve or any check on server files; the load lines are joined with
	 * newlines.
	 */
	String start(File... plugins) {
		this.server = new CraftServer(this.dir);
		return String.join("\n", this.server.load(plugins));
	}

	/**
	 * Each console line's output gets a trailing newline, even when empty. For example, outputs
	 * [x] and [y, z] give "x\ny\nz\n".
	 */
	String run(String... lines) {
		StringBuilder sb = new StringBuilder();
		for (String l : lines) {
			sb.append(String.join("\n", this.server.console(l))).append('\n');
		}
		return sb.toString();
	}

	/**
	 * Only builds the path; the file need not exist yet.
	 */
	File data(String name) {
		return new File(this.dir, "plugins/RPGFood/" + name);
	}

	/**
	 * Creates parent folders first, so a food file can be written before the plugin has made
	 * plugins/RPGFood/food.
	 */
	void write(String name, String text) throws Exception {
		this.data(name).getParentFile().mkdirs();
		Files.writeString(this.data(name).toPath(), text);
	}

	/**
	 * The label is part of a regex and the first match wins; for output containing "12 ZOMBIE",
	 * id(out, "ZOMBIE") gives "12". No match fails the test with the whole output as its message.
	 */
	static String id(String out, String what) {
		Matcher m = Pattern.compile("(\\d+) " + what).matcher(out);
		assertTrue(m.find(), out);
		return m.group(1);
	}

	/**
	 * Every caller runs "join Steve" first.
	 */
	Player steve() {
		return this.server.getPlayer("Steve");
	}

	@AfterEach
	void stop() {
		if (this.server != null) {
			this.server.stop();
		}
	}

	@Test
	void enablingExtractsDefaultsAndLoadsFoods() throws Exception {
		String out = this.start(new File("target/classes"));
		assertTrue(out.contains("Author: §aPluginAuthor") && out.contains("Version: §a1.0"), out);
		// MythicMobs is not found because only the plugin's classes are loaded; two foods are the
		// bundled Healing_Bread and Berry_Juice.
		assertTrue(out.contains("MythicMobs: §cNot found / Error.") && out.contains("Foods Loaded: §a2"), out);
		assertTrue(this.data("config.yml").isFile() && this.data("messages.yml").isFile());
		// Berry_Juice ships without Effects.Commands and gets the default ones; Healing_Bread keeps its own.
		assertTrue(Files.readString(this.data("food/Berry_Juice.yml").toPath()).contains("@say Test console command. %p is player name."));
		assertFalse(Files.readString(this.data("food/Healing_Bread.yml").toPath()).contains("Test console command"));
	}

	@Test
	void commandsShowHelpInfoListReloadAndNeedAdmin() throws Exception {
		this.start(new File("target/classes"));
		String help = this.run("rpgfood");
		assertTrue(help.contains("/rpgfood give <player> <food> <amount>"), help);
		// A bare rpgfood must print exactly what rpgfood help prints.
		assertEquals(help, this.run("rpgfood help"));
		assertTrue(this.run("rpgfood info").contains("Version: 1.0"));
		String list = this.run("rpgfood list");
		assertTrue(list.contains("healing_bread §7- §6Healing Bread") && list.contains("berry_juice"), list);
		// The copy adds a third food whose id is the file name in lower case, cake; the running
		// plugin sees it only after reload.
		Files.copy(this.data("food/Healing_Bread.yml").toPath(), this.data("food/Cake.yml").toPath());
		String rel = this.run("rpgfood reload");
		assertTrue(rel.contains("Foods Loaded: §a3") && rel.contains("[Console] §dRPG Food §8›› §7Reloaded."), rel);
		assertTrue(this.run("rpgfood list").contains("cake"));
		// Steve is not op here; the [Steve] prefix marks a message sent to him rather than to the
		// console.
		assertTrue(this.run("join Steve", "as Steve rpgfood list").contains("[Steve] §dRPG Food §8›› §7You don't have permissions to do that."));
	}

	@Test
	void giveAddsTaggedFoodAndRejectsBadArguments() {
		this.start(new File("target/classes"));
		this.run("join Steve", "rpgfood give Steve healing_bread 3");
		// Amount, display name, lore and the rpgfood:rf_id tag are all checked in the one printed
		// line.
		assertTrue(this.run("show Steve").contains("BREAD x3 name=\"§6Healing Bread\" lore=[\"§7Heals and feeds you.\"] tags={rpgfood:rf_id=healing_bread}"));
		// A missing amount gives the usage line, not a default amount.
		assertTrue(this.run("rpgfood give Steve healing_bread").contains("/rpgfood give <player>"));
		assertTrue(this.run("rpgfood give Alex healing_bread 1").contains("Player not found."));
		assertTrue(this.run("rpgfood give Steve cake 1").contains("Invalid food!"));
	}

	@Test
	void eatingAppliesEffectsAndCooldown() {
		this.start(new File("target/classes"));
		// Op passes the permission checks; the breads share slot 0 while the two juices land in
		// slots 1 and 2, as the later holds show.
		this.run("join Steve", "op Steve", "rpgfood give Steve healing_bread 2", "rpgfood give Steve berry_juice 2");
		// Health 18 and food 10 leave room: after eating, health is capped at 20 and food rises
		// from 10 to 14.
		this.steve().setHealth(18);
		this.steve().setFoodLevel(10);
		String out = this.run("hold Steve 0", "eat Steve");
		assertTrue(out.contains("particle HEART x5") && out.contains("sound ENTITY_PLAYER_BURP for Steve"), out);
		assertTrue(out.contains("[Console] [Server] Steve ate a healing bread.") && out.contains("* Steve feels better."), out);
		String show = this.run("show Steve");
		assertTrue(show.contains("health 20.0/20.0, food 14") && show.contains("REGENERATION amplifier 0 for 100 ticks"), show);
		// A second bite inside the cooldown is cancelled rather than just warned about.
		out = this.run("eat Steve");
		assertTrue(out.contains("You must wait §d30 seconds§7") && out.contains("PlayerItemConsumeEvent cancelled"), out);
		// Berry juice is a potion, eaten by a right click; it has no cooldown.
		show = this.run("hold Steve 1", "use Steve air", "show Steve");
		// One juice raises food from 14 to 16 and empties slot 1.
		assertTrue(show.contains("slot 1*: nothing") && show.contains("SPEED amplifier 1 for 200 ticks") && show.contains("food 16"), show);
		// A left click neither drinks it nor is cancelled.
		assertFalse(this.run("hold Steve 2", "use Steve block left").contains("cancelled"));
		// The right click that follows drinks the second juice, raising food from 16 to 18.
		assertTrue(this.run("use Steve air", "show Steve").contains("food 18"));
	}

	@Test
	void eatingIsRefusedWhenFullOrWithoutPermission() throws Exception {
		// Written before start, so the plugin enables with these two settings on.
		this.write("config.yml", "General:\n  PreventEatIfFullHP: true\n  PreventEatIfFullHunger: true\n");
		this.start(new File("target/classes"));
		this.run("join Steve", "rpgfood give Steve healing_bread 2", "rpgfood give Steve berry_juice 1");
		// Steve joins with full health and food, and the health refusal is the one shown, so
		// health is checked first.
		assertTrue(this.run("eat Steve").contains("your health level is full"));
		this.steve().setHealth(10);
		assertTrue(this.run("eat Steve").contains("your food level is full"));
		// A food that gives no health is not refused at full health.
		this.steve().setHealth(20);
		this.steve().setFoodLevel(10);
		// Berry juice gives no health, so it is drunk at health 20, and food 10 leaves hunger
		// room.
		assertTrue(this.run("hold Steve 1", "use Steve air", "show Steve").contains("SPEED amplifier 1"));
		// Health is still 20 here, yet the refusal is the permission message, so permission is
		// checked before fullness.
		String out = this.run("perm Steve -rpgfood.eat", "hold Steve 0", "eat Steve");
		assertTrue(out.contains("You can not consume this!") && out.contains("PlayerItemConsumeEvent cancelled"), out);
		// Only the food-specific node is granted back, and health 10 avoids the full-health
		// refusal.
		this.steve().setHealth(10);
		assertTrue(this.run("perm Steve rpgfood.eat.healing_bread", "eat Steve").contains("Steve ate BREAD"));
		// A food removed from the files and reloaded is refused.
		Files.delete(this.data("food/Healing_Bread.yml").toPath());
		// The held bread still carries the healing_bread id, which is unknown after the reload.
		out = this.run("rpgfood reload", "eat Steve");
		assertTrue(out.contains("Invalid food!") && out.contains("PlayerItemConsumeEvent cancelled"), out);
	}

	@Test
	void craftingNeedsCraftAndWorkbenchPermissions() throws Exception {
		this.start(new File("target/classes"));
		String recipes = this.run("recipes");
		assertTrue(recipes.contains("SWEET_BERRIES -> POTION x1 name=\"§cBerry Juice\""), recipes);
		// Picks the shaped Healing Bread recipe; its key is the plugin namespace plus "rpgfood"
		// and the food id.
		String craft = "craft Steve " + id(recipes, "shaped rpgfood:rpgfoodhealing_bread");
		this.run("join Steve");
		assertTrue(this.run("perm Steve -rpgfood.craft", craft).contains("You can not craft this!"));
		// Crafting is allowed but the general workbench node is removed, so the craft event is
		// cancelled.
		assertTrue(this.run("perm Steve rpgfood.craft", "perm Steve -rpgfood.craft.workbench", craft).contains("CraftItemEvent cancelled"));
		// The per-food workbench node alone re-allows crafting, while the general one stays
		// removed.
		assertTrue(this.run("perm Steve rpgfood.craft.workbench.healing_bread", craft).contains("Steve crafted BREAD x1 name=\"§6Healing Bread\""));
		// A reload replaces the recipes with the edited ones.
		Files.writeString(this.data("food/Healing_Bread.yml").toPath(), Files.readString(this.data("food/Healing_Bread.yml").toPath()).replace("APPLE", "CARROT"));
		recipes = this.run("rpgfood reload", "recipes");
		// Splitting on "furnace " into two pieces means exactly one furnace recipe is listed, so
		// reload replaced the old recipes instead of adding duplicates.
		assertTrue(recipes.contains("E=CARROT") && recipes.split("furnace ").length == 2, recipes);
	}

	@Test
	void mobsDropFoodByTypeChanceAndSpawnReason() {
		this.start(new File("target/classes"));
		String out = this.run("kill " + id(this.run("spawn ZOMBIE"), "ZOMBIE"));
		// Healing bread drops at 100 %, berry juice at 0 %.
		assertTrue(out.contains("drop BREAD x1 name=\"§6Healing Bread\"") && !out.contains("POTION"), out);
		// The same zombie type spawned by a spawner drops nothing.
		assertFalse(this.run("kill " + id(this.run("spawn ZOMBIE SPAWNER"), "ZOMBIE")).contains("drop"));
		assertFalse(this.run("kill " + id(this.run("spawn SKELETON"), "SKELETON")).contains("drop"));
	}

	@Test
	void armourStandsAndOtherWorldsNeverDrop() throws Exception {
		// A shared YAML head; each file closes the Worlds list with its own world.
		String food = "Item:\n  Material: BREAD:0\n  Display: x\nDrops:\n  Chance: 100\n  EntityTypes: [ARMOR_STAND, ZOMBIE]\n  Worlds: [";
		this.write("food/Stand.yml", food + "world]\n");
		// Nether keeps only ZOMBIE and allows only world_nether.
		this.write("food/Nether.yml", food.replace("ARMOR_STAND, ", "") + "world_nether]\n");
		this.start(new File("target/classes"));
		// ARMOR_STAND is listed with chance 100, yet nothing drops.
		assertFalse(this.run("kill " + id(this.run("spawn ARMOR_STAND"), "ARMOR_STAND")).contains("drop BREAD"));
		String out = this.run("kill " + id(this.run("spawn ZOMBIE"), "ZOMBIE"));
		// Splitting gives one more piece than there are occurrences, so this asserts exactly one
		// "drop " line.
		assertEquals(1, out.split("drop ").length - 1, out);
	}

	@Test
	void skullHashTexturesTheHead() throws Exception {
		this.write("food/Head.yml", "Item:\n  Material: PLAYER_HEAD:0\n  Display: Head\n  Extras:\n    SkullHash: abc123\n");
		this.start(new File("target/classes"));
		// The skin printed on the given head is the configured SkullHash.
		assertTrue(this.run("join Steve", "rpgfood give Steve head 1", "show Steve").contains("PLAYER_HEAD x1 name=\"Head\" skin=abc123"));
	}

	@Test
	void mythicMobsDropByInternalNameOnly() {
		// Loading the MythicMobs classes second makes the hook report Success.
		String out = this.start(new File("target/classes"), new File("../stubs/mythicmobs/target/classes"));
		assertTrue(out.contains("MythicMobs: §aSuccess!"), out);
		// SkeletonKing is listed in Healing_Bread's Drops.MythicMobs; AngryZombie is not, though ZOMBIE is listed.
		assertTrue(this.run("kill " + id(this.run("mythicmobs spawn SkeletonKing"), "SKELETON")).contains("drop BREAD"));
		assertFalse(this.run("kill " + id(this.run("mythicmobs spawn AngryZombie"), "ZOMBIE")).contains("drop"));
		// A plain zombie still drops bread, so the internal-name filter applies only to mythic
		// mobs.
		assertTrue(this.run("kill " + id(this.run("spawn ZOMBIE"), "ZOMBIE")).contains("drop BREAD"));
	}
}
