/*
 * These tests open the pyramid crate on a CraftServer in a temporary folder and read the console.
 * Each reveal is checked on its stand, and each give command is checked against the reward's name.
 * start joins Steve and gives him one permission. open gives and holds the crate, uses the block
 * and lets two ticks pass. Loading target/test-classes adds CancelRewards, which cancels the
 * reward events.
 */
package me.PM2.monthlycrate.animations.pyramid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Opens the shipped pyramid crate (five rewards) on the stand-in server and follows it through the console.
class PyramidAnimationTest {

    // the reward stands 0, 4, 1, 3 and 2, in the order of their reveals
    private static final String[] STANDS = {"3.5,64.0,2.5", "-2.5,64.0,2.5", "2.62,64.0,4.62", "-1.62,64.0,4.62", "0.5,64.0,5.5"};
    /**
     * Captures the amount and the material of each vanilla give line for Steve, for example "Gave
     * 5 [DIAMOND] to Steve".
     */
    private static final Pattern GIVEN = Pattern.compile("\\[Console] Gave (\\d+) \\[(\\w+)] to Steve");
    /**
     * The inclusive range each material's amount must fall in. The diamond range reaches 64
     * because the first test raises MaxValue from 5 to 64.
     */
    private static final Map<String, int[]> AMOUNTS = Map.of("DIAMOND", new int[] {1, 64}, "EMERALD", new int[] {4, 8},
            "GOLD_BLOCK", new int[] {1, 3}, "GOLD_INGOT", new int[] {2, 6});

    @TempDir
    Path dir;
    private CraftServer server;

    @AfterEach
    void stop() {
        server.stop();
    }

    private List<String> run(String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) {
            out.addAll(server.console(line));
        }
        return out;
    }

    /**
     * The permission is granted right after the join. The first test passes mcrate.other so that
     * Steve lacks mcrate.reward.sword.
     */
    private void start(String permission, File... plugins) {
        server = new CraftServer(dir.toFile());
        server.load(plugins);
        run("join Steve", "perm Steve " + permission);
    }

    /**
     * The slot is held before the use, because it holds the new crate when earlier rewards fill
     * the slots before it.
     */
    private List<String> open(int slot) {
        return run("givecrate Steve pyramid", "hold Steve " + slot, "use Steve block", "tick 2");
    }

    private List<String> entities() {
        return server.console("entities");
    }

    @Test
    void revealsFiveRewardsOneAfterAnotherOnTheirStandsAndEndsTheOpening() throws Exception {
        // the diamonds get a second command and a wider range: both commands and the name show one roll
        String give = "        - 'give %target_player% diamond %amount%'\n";
        Files.createDirectories(dir.resolve("plugins/MonthlyCrate"));
        // Adds a say command after the diamond give and raises MaxValue 5 to 64 wherever it
        // occurs. Two commands and a wide range make a second roll likely to show up as a
        // mismatch.
        Files.writeString(dir.resolve("plugins/MonthlyCrate/config.yml"), Files.readString(Path.of("target/classes/config.yml"))
                .replace(give, give + "        - 'say %target_player% got %amount%'\n").replace("MaxValue: 5\n", "MaxValue: 64\n"));
        start("mcrate.other", new File("target/classes"));
        // The pyramid spawns 10 stands.
        assertEquals(10, open(0).stream().filter(l -> l.endsWith("ARMOR_STAND")).count());
        List<String> out = new ArrayList<>();
        Map<String, String> names = new HashMap<>();
        // Each pass waits 20 ticks and then finds the stand at the next position in STANDS that
        // now holds an item.
        for (int i = 0; i < STANDS.length; i++) {
            out.addAll(server.console("tick 20"));
            final String at = " at " + STANDS[i];
            String stand = entities().stream().filter(l -> l.contains(at) && l.contains(" hand=")).findFirst().orElse("");
            Matcher reward = Pattern.compile("arm=(\\S+) hand=(\\w+) x1 name=(\".*?\")").matcher(stand);
            assertTrue(reward.find(), "reward " + i + " is not on its stand: " + stand);
            String material = reward.group(2);
            // The arm pose depends on the item: the iron sword, the gold block and the other items
            // each have their own pose.
            assertEquals(material.equals("IRON_SWORD") ? "73,59,20" : material.equals("GOLD_BLOCK") ? "40,344,330" : "49,40,0", reward.group(1));
            assertTrue(entities().stream().anyMatch(l -> l.endsWith("name=" + reward.group(3) + " shown")));
            // Names stay shown after their reveal, so after reveal i there are i + 1 of them.
            assertEquals(i + 1, entities().stream().filter(l -> l.endsWith(" shown")).count());
            names.put(material, reward.group(3));
        }
        assertEquals(5, names.size());
        Matcher given = GIVEN.matcher(String.join("\n", out));
        int commands = 0;
        // Each give must fall within its material's range. The shown name must start with a colour
        // code followed by that same amount, which proves that the name and the command used one
        // roll.
        for (; given.find(); commands++) {
            int amount = Integer.parseInt(given.group(1));
            int[] range = AMOUNTS.get(given.group(2));
            assertTrue(amount >= range[0] && amount <= range[1], given.group());
            assertTrue(names.get(given.group(2)).matches("\"§." + amount + " .*"), names.get(given.group(2)) + " " + amount);
        }
        // the sword needs mcrate.reward.sword
        assertEquals(4, commands);
        Matcher said = Pattern.compile("\\[Console] \\[Server] Steve got (\\d+)").matcher(String.join("\n", out));
        // The say line repeats the amount, and it must match the diamond's name, so both diamond
        // commands shared the roll.
        assertTrue(said.find() && names.get("DIAMOND").matches("\"§." + said.group(1) + " .*"), names.get("DIAMOND"));
        assertTrue(out.contains("[Steve] §aThe crate gave you diamonds, Steve!"));
        assertTrue(out.contains("[Steve] §7Come back next month."));
        assertTrue(out.stream().anyMatch(l -> l.startsWith("particle ITEM_CRACK")));
        server.console("tick 40");
        assertFalse(entities().stream().anyMatch(l -> l.contains("ARMOR_STAND")));
        // the four rewards given fill slots 0 to 3
        assertTrue(open(4).stream().anyMatch(l -> l.endsWith("ARMOR_STAND")), "the player is still busy");
    }

    @Test
    void rewardPermissionLetsItsCommandsRun() {
        start("mcrate.reward.sword", new File("target/classes"));
        open(0);
        assertTrue(server.console("tick 100").contains("[Console] Gave 1 [IRON_SWORD] to Steve"));
    }

    @Test
    void cancelledEventShowsAndTellsButRunsNoCommand() {
        // Steve holds the sword permission, so the only reason a command would not run is the
        // cancelled event.
        start("mcrate.reward.sword", new File("target/classes"), new File("target/test-classes"));
        open(0);
        List<String> out = server.console("tick 140");
        assertFalse(out.stream().anyMatch(l -> GIVEN.matcher(l).find()));
        // All five rewards still send their message although no give command runs.
        assertEquals(5, out.stream().filter(l -> l.startsWith("[Steve] §aThe crate gave you")).count());
        assertFalse(entities().stream().anyMatch(l -> l.contains("ARMOR_STAND")));
    }
}
