/*
 * These tests load the plugin into a CraftServer rooted in a temporary folder, join Steve and
 * drive it with console lines, comparing the exact text it prints. start loads target/classes, or
 * the folders it is given, and run joins the output of several lines into one string. stop shuts
 * the server down after each test, so every test must call start first.
 */
package me.PM2.monthlycrate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The jobs of MonthlyCrate (issue 5) on the stand-in server, driven by console lines.
class MonthlyCrateTest {

    /**
     * JUnit creates a fresh folder for each test, so the plugins/MonthlyCrate files written by one
     * test never reach another.
     */
    @TempDir
    Path dir;
    CraftServer server;

    @AfterEach
    void stop() {
        server.stop();
    }

    /**
     * With no arguments only the plugin's own classes load. Passing target/test-classes as well
     * adds the CancelRewards plug-in.
     */
    void start(File... plugins) {
        server = new CraftServer(dir.toFile());
        server.load(plugins.length == 0 ? new File[] {new File("target/classes")} : plugins);
        run("join Steve");
    }

    /**
     * Every output line ends with a newline, so a one-line reply reads "[Console] ...\n", which is
     * the form the assertEquals calls expect.
     */
    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            server.console(line).forEach(l -> out.append(l).append('\n'));
        }
        return out.toString();
    }

    // Steve gets a monthly crate (display animation) and opens it on the block
    String open() {
        return run("givecrate Steve monthly", "use Steve block");
    }

    /**
     * Counts the lines of the entities listing that name an armour stand, which are the stands
     * still in the world.
     */
    long stands() {
        return run("entities").lines().filter(l -> l.contains("ARMOR_STAND")).count();
    }

    @Test
    void enablingWritesTheDefaultsAndLoadsMessagesAndCommand() throws Exception {
        Files.createDirectories(dir.resolve("plugins/MonthlyCrate"));
        // The file has only RevealDelay 7, so the assertions below show that enabling keeps this
        // value and adds the missing defaults around it.
        Files.writeString(dir.resolve("plugins/MonthlyCrate/config.yml"), "Settings:\n  RevealDelay: 7\n");
        start();
        String config = Files.readString(dir.resolve("plugins/MonthlyCrate/config.yml"));
        assertTrue(config.contains("RevealDelay: 7") && config.contains("InvisibleStands: true")
                && config.contains("Animation: display") && config.contains("monthly:"), config);
        assertTrue(Files.exists(dir.resolve("plugins/MonthlyCrate/messages.yml")));
        // The console holds every permission, so an empty givecrate reaches the usage check.
        assertEquals("[Console] §cUsage: /givecrate <player> <crate>\n", run("givecrate"));
    }

    @Test
    void theCommandGivesACrateAndAnswersUnknownNames() {
        start();
        assertEquals("[Console] §aGave a monthly crate to Steve.\n", run("givecrate Steve monthly"));
        assertTrue(run("show Steve").contains("PLAYER_HEAD x1 name=\"§6§lMonthly Crate\""));
        // Bob is not online, so the player check answers before the crate is looked at.
        assertEquals("[Console] §cNo player named Bob is online.\n", run("givecrate Bob monthly"));
        assertEquals("[Console] §cThere is no crate named weekly.\n", run("givecrate Steve weekly"));
        // Steve lacks mcrate.give, so the reply goes to Steve and not to the console.
        assertEquals("[Steve] §cYou may not give crates.\n", run("as Steve /givecrate Steve monthly"));
    }

    @Test
    void aCrateItemGetsItsSkinFromTheTexture() throws Exception {
        Files.createDirectories(dir.resolve("plugins/MonthlyCrate"));
        // The only crate here is head; its Texture value abc shows up as the item's skin.
        Files.writeString(dir.resolve("plugins/MonthlyCrate/config.yml"),
                "Crates:\n  head:\n    Item:\n      Material: PLAYER_HEAD\n      Name: Head\n      Texture: abc\n");
        start();
        run("givecrate Steve head");
        assertTrue(run("show Steve").contains("skin=abc"));
    }

    @Test
    void aRightClickInTheAirSendsTheHintAndOpensNothing() {
        start();
        run("givecrate Steve monthly");
        // A click in the air only sends the two hint lines. The next assertions show that no
        // stands spawn and the crate stays in the inventory.
        assertEquals("[Steve] §6Crates open on a block.\n[Steve] §7Right click a block with the crate in your hand.\n",
                run("use Steve air"));
        assertEquals(0, stands());
        assertTrue(run("show Steve").contains("PLAYER_HEAD x1"));
    }

    @Test
    void theDisplayAnimationShowsTheRewardsRunsTheirCommandsAndRemovesItsStands() {
        start();
        // The monthly crate spawns 4 stands, and each spawn line ends with ARMOR_STAND.
        assertEquals(4, open().lines().filter(l -> l.endsWith("ARMOR_STAND")).count());
        String shown = run("entities");
        assertTrue(shown.contains("hand=DIAMOND") && shown.contains("hand=EMERALD") && shown.contains("hand=IRON_SWORD"), shown);
        // 50 ticks carry the display animation to its end, when the rewards are given. Two more
        // ticks remove its stands.
        String out = run("tick 50");
        // the amounts come from the rewards' last lore lines; the sword needs mcrate.reward.sword
        assertTrue(out.contains("[Console] Gave 5 [DIAMOND] to Steve") && out.contains("[Console] Gave 8 [EMERALD] to Steve"), out);
        assertFalse(out.contains("[IRON_SWORD]"), out);
        assertTrue(out.contains("[Steve] §aThe crate gave you diamonds, Steve!\n") && out.contains("[Steve] §7Come back next month."), out);
        run("tick 2");
        assertEquals(0, stands());
        assertFalse(run("show Steve").contains("PLAYER_HEAD"));
    }

    @Test
    void rewardCommandsFollowThePermissionAndThePreRewardGiveEvent() {
        start();
        run("perm Steve mcrate.reward.sword");
        open();
        assertTrue(run("tick 52").contains("[Console] Gave 1 [IRON_SWORD] to Steve"));
        // The server is restarted with CancelRewards, which cancels every PreRewardGiveEvent. The
        // reward message still arrives, but no give command runs.
        server.stop();
        start(new File("target/classes"), new File("target/test-classes"));
        open();
        String out = run("tick 52");
        assertFalse(out.contains("Gave"), out);
        assertTrue(out.contains("[Steve] §aThe crate gave you emeralds, Steve!"), out);
        assertEquals(0, stands());
    }

    @Test
    void aPlayerOpensOneCrateAtATime() {
        start();
        run("givecrate Steve monthly");
        open();
        // Steve holds a second crate, but a use while the first crate is opening is cancelled. The
        // stand count and the remaining crate item stay the same.
        assertEquals("PlayerInteractEvent cancelled\n", run("use Steve block"));
        assertEquals(4, stands());
        assertTrue(run("show Steve").contains("PLAYER_HEAD x1"));
        // Once the first opening has ended, the same use starts a new opening with 4 stands.
        run("tick 52", "use Steve block");
        assertEquals(4, stands());
    }

    @Test
    void whileACrateOpensItsStandsAreProtectedAndCommandsBlocked() {
        start();
        // Alex gets mcrate.cmd.bypass and Op is an operator, so neither has commands blocked while
        // their own crates open.
        run("join Alex", "join Op", "op Op", "perm Alex mcrate.cmd.bypass", "givecrate Alex monthly", "givecrate Op monthly");
        // The second space-separated word of the first spawn line is the stand's id, which hit and
        // interact take.
        String crateStand = open().lines().filter(l -> l.endsWith("ARMOR_STAND")).findFirst().get().split(" ")[1];
        assertEquals("EntityDamageByEntityEvent cancelled\n", run("hit Steve " + crateStand));
        assertEquals("PlayerInteractAtEntityEvent cancelled\n", run("interact Steve " + crateStand));
        // A stand spawned outside any crate can still be hit, so the protection covers only crate
        // stands.
        String other = run("spawn ARMOR_STAND").trim().split(" ")[1];
        assertTrue(run("hit Steve " + other).contains("Steve hit " + other + " ARMOR_STAND"));
        assertEquals("[Steve] §cYou cannot use that command while your crate opens.\nPlayerCommandPreprocessEvent cancelled\n",
                run("as Steve /spawn"));
        run("use Alex block", "use Op block");
        assertFalse(run("as Alex /spawn", "as Op /spawn").contains("cannot use"));
        run("tick 52");
        assertFalse(run("as Steve /spawn").contains("cannot use"));
    }

    @Test
    void crateItemsStayOutOfAnvilsAndCrateChunksStayLoaded() {
        start();
        run("givecrate Steve monthly", "give Steve diamond");
        // Slot 0 holds the crate and slot 1 the diamond, so only the crate is kept out of the
        // anvil.
        assertEquals("InventoryClickEvent cancelled\n", run("anvil Steve 0"));
        assertFalse(run("anvil Steve 1").contains("cancelled"));
        assertFalse(run("chunk 0 0").contains("kept loaded"));
        // Slot 0 is selected so the crate is in Steve's hand when he clicks the block.
        run("hold Steve 0", "use Steve block");
        // the chunk also holds Steve, who comes before the stands
        assertTrue(run("chunk 0 0").contains("chunk 0,0 kept loaded"));
    }
}
