package me.PM2.monthlycrate.animations.spinning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The spinning animations (issue 7) on the stand-in server, driven by console lines.
class SpinningAnimationTest {

    @TempDir
    Path dir;
    CraftServer server;

    @AfterEach
    void stop() {
        server.stop();
    }

    // Steve opens a crate of the given crate name on the block
    String open(String crate, File... plugins) {
        server = new CraftServer(dir.toFile());
        server.load(plugins.length == 0 ? new File[] {new File("target/classes")} : plugins);
        return run("join Steve", "givecrate Steve " + crate, "use Steve block");
    }

    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            server.console(line).forEach(l -> out.append(l).append('\n'));
        }
        return out.toString();
    }

    long count(String out, String text) {
        return out.lines().filter(l -> l.contains(text)).count();
    }

    // what MonthlyCrate still holds for open crates: busy players, locations, counters, openings
    String openState() throws Exception {
        Class<?> main = Bukkit.getPluginManager().getPlugin("MonthlyCrate").getClass();
        return main.getField("activePlayers").get(null) + " " + main.getField("crateLocations").get(null) + " "
                + main.getField("remainingRewards").get(null) + " " + main.getField("openings").get(null);
    }

    @Test
    void aSpinRevealsTheRewardsStandByStandThenGivesTheBaseReward() throws Exception {
        // ten rewards, each an item stand under a name stand, and the random block in the middle
        assertEquals(21, count(open("spinning"), "spawned"));
        String before = run("entities");
        assertNotEquals(before, run("tick 20", "entities"));
        assertEquals(21, count(run("tick 20", "entities"), "ARMOR_STAND"));
        // the first reveal takes its two stands away
        String first = run("tick 8");
        assertEquals(2, count(first, "removed"));
        assertEquals(19, count(run("entities"), "ARMOR_STAND"));
        String out = first + run("tick 120");
        assertEquals(10, count(out, "effect MOBSPAWNER_FLAMES"));
        // the amounts come from the last lore lines; the sword needs mcrate.reward.sword
        assertTrue(out.contains("[Console] Gave 5 [DIAMOND] to Steve") && out.contains("[Console] Gave 8 [EMERALD] to Steve"), out);
        assertFalse(out.contains("IRON_SWORD"), out);
        assertTrue(out.contains("[Steve] §aThe crate gave you a sword, Steve!\n") && out.contains("[Steve] §7Come back next month.\n"), out);
        assertEquals(1, count(out, "[Console] [Server] Steve gets 100 coins"));
        assertTrue(out.endsWith("[Steve] §aYou received §e100 coins§a!\n"), out);
        assertEquals(0, count(run("entities"), "ARMOR_STAND"));
        assertEquals("[] [] {} {}", openState());
    }

    @Test
    void rewardCommandsFollowThePermissionAndThePreRewardGiveEvent() {
        open("spinning");
        run("perm Steve mcrate.reward.sword");
        assertTrue(run("tick 130").contains("[Console] Gave 1 [IRON_SWORD] to Steve"));
        server.stop();
        String out = open("spinning", new File("target/classes"), new File("target/test-classes")) + run("tick 130");
        assertFalse(out.contains("[Console] Gave "), out);
        assertTrue(out.contains("[Steve] §aThe crate gave you emeralds, Steve!"), out);
    }

    @Test
    void theSecondSpinningAnimationBringsOnePrizeToTheCrateGivesItAndEnds() throws Exception {
        // ten prizes, eight on top and two at the side, each over a stand with its name
        assertEquals(20, count(open("spinning2"), "spawned"));
        run("perm Steve mcrate.reward.sword");
        assertNotEquals(run("entities"), run("tick 30", "entities"));
        // the prize is picked: the others go, its two stands come down onto the crate block at 0,63,2
        assertEquals(18, count(run("tick 32"), "removed"));
        run("tick 20");
        String won = run("entities");
        assertEquals(2, count(won, "ARMOR_STAND"));
        assertTrue(won.contains("ARMOR_STAND at 0.5,64.0,2.5"), won);
        assertNotEquals("[] [] {} {}", openState());
        // the prize's command runs and its messages arrive, as its reward gives them; no base reward
        String out = run("tick 20");
        assertEquals(1, count(out, "[Console] Gave "), out);
        assertEquals(1, count(out, "[Steve] §aThe crate gave you "), out);
        assertFalse(out.contains("coins"), out);
        assertEquals(0, count(run("entities"), "ARMOR_STAND"));
        assertEquals("[] [] {} {}", openState());
        // a cancelled PreRewardGiveEvent keeps the prize's command from running, not its messages
        server.stop();
        out = open("spinning2", new File("target/classes"), new File("target/test-classes")) + run("tick 110");
        assertFalse(out.contains("[Console] Gave "), out);
        assertEquals(1, count(out, "[Steve] §aThe crate gave you "), out);
    }
}
