/*
 * Drives the KitPvP plug-in end to end: each test builds a new Server over its own temporary
 * folder, which loads plugin.yml and enables Main, then feeds it action lines through run ("join",
 * "cmd", "kill", "tick" and so on), the same lines that Server's main method reads from standard
 * input. Results are checked in three places: the objects run returns (players, events, arrows),
 * the messages, sounds and effects each Player collects in lines, and the server's printed output
 * captured in out. A player must join before any other action names them, because run looks
 * players up among those online by lower-cased name.
 */
package me.MelneRo.KitPvP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each job of the plug-in, through Main as the stand-in server loads it from plugin.yml. */
public class MainTest {
    /**
     * The inventory as Player's toString renders it: slot=MATERIAL xamount for the filled slots,
     * then the armour from boots to helmet; a join without kit permissions must yield exactly
     * this.
     */
    static final String STANDARD = "0=STONE_SWORD x1, 1=BOW x1, 2=COOKED_BEEF x1, 8=ARROW x5, "
            + "armour [LEATHER_BOOTS x1, LEATHER_LEGGINGS x1, LEATHER_CHESTPLATE x1, LEATHER_HELMET x1]";
    /**
     * Expected when the player holds KitPvP.gullogdiamant.
     */
    static final String GOLD = "0=GOLD_SWORD x1, 1=BOW x1, 2=GOLDEN_APPLE x1, 8=ARROW x10, "
            + "armour [GOLD_BOOTS x1, DIAMOND_LEGGINGS x1, DIAMOND_CHESTPLATE x1, GOLD_HELMET x1]";
    /**
     * Expected when the player holds KitPvP.smaragdogkrystall.
     */
    static final String EMERALD = "0=DIAMOND_SWORD x1, 1=BOW x1, 2=GOLDEN_APPLE x1, 8=ARROW x20, "
            + "armour [DIAMOND_BOOTS x1, DIAMOND_LEGGINGS x1, DIAMOND_CHESTPLATE x1, DIAMOND_HELMET x1]";

    /**
     * Gives each test its own plugins folder, so a config.yml written by one test never reaches
     * another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Collects every line the server prints as "[who] what"; shown() decodes it for the assertions
     * on output.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() throws Exception {
        // Building the Server enables Main at once, with its data folder at root/<name from
        // plugin.yml>.
        server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
    }

    /**
     * The line is "join <name> <permission>...", and an "op" word among the permissions makes the
     * player an operator.
     */
    private Player join(String line) {
        return (Player) server.run("join " + line);
    }

    /**
     * Only valid for actions whose run result is a Cancellable event, such as place, break, drop,
     * pickup, hunger, weather, damage and move.
     */
    private boolean cancelled(String line) {
        return ((Cancellable) server.run(line)).isCancelled();
    }

    private String shown() {
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void loadFillsMissingKeysAndKeepsValuesOnDisk() throws Exception {
        // Written in plugins/KitPvP, the data folder Server derives from the plugin's name, so the
        // plug-in finds this file when it starts.
        File data = new File(folder.newFolder("plugins"), "KitPvP");
        data.mkdirs();
        Files.write(new File(data, "config.yml").toPath(), "JoinKit: false\n".getBytes(StandardCharsets.UTF_8));
        // Replaces the server from start(), whose data folder lies directly under the root, with
        // one that reads the file written above.
        server = new Server(data.getParentFile(), new PrintStream(out, true, "UTF-8"));
        String merged = new String(Files.readAllBytes(new File(data, "config.yml").toPath()), StandardCharsets.UTF_8);
        // The value already on disk (JoinKit false) survives, and a key missing from the file
        // (JumpPad) is added from the defaults.
        assertTrue(merged.contains("JoinKit: false") && merged.contains("JumpPad: true"));
        // With JoinKit false, joining hands out no kit at all.
        assertEquals("armour [null, null, null, null]", join("Ola").getInventory().toString());
    }

    @Test
    public void joinGivesTheStandardKitAndAnnounces() {
        Player ola = join("Ola");
        assertEquals(STANDARD, ola.getInventory().toString());
        // The custom join line reaches Ola herself because she is already online when the join
        // event fires.
        assertEquals("[inventory resent, §a§l+ §eOla, sound ITEM_PICKUP, §aDu fikk §eStandard§a-kiten!]", ola.lines.toString());
        assertFalse(shown().contains("joined the game"));
    }

    @Test
    public void joinGivesTheKitOfThePermissionInOrder() {
        assertEquals(GOLD, join("Kari KitPvP.gullogdiamant").getInventory().toString());
        // Per holds both permissions and still gets the emerald kit, so that permission takes
        // precedence over the gold one.
        Player per = join("Per KitPvP.gullogdiamant KitPvP.smaragdogkrystall");
        assertEquals(EMERALD, per.getInventory().toString());
        assertTrue(per.lines.contains("§aDu fikk §bSmaragdOgKrystall§a-kiten!"));
    }

    @Test
    public void kitCommandsReplaceTheInventoryOnlyWithPermission() {
        Player ola = join("Ola KitPvP.standard KitPvP.gullogdiamant KitPvP.SmaragdOgKrystall");
        server.run("cmd Ola Standard");
        assertEquals(STANDARD, ola.getInventory().toString());
        // Command labels match in any letter case, because Server.command compares them with
        // equalsIgnoreCase.
        server.run("cmd Ola gulloGdiamant");
        assertEquals(GOLD, ola.getInventory().toString());
        assertTrue(ola.lines.contains("§aDu fikk §6GullOgDiamant§a-kiten!"));
        server.run("cmd Ola SmaragdOgKrystall");
        assertEquals(EMERALD, ola.getInventory().toString());
        Player kari = join("Kari");
        server.run("cmd Kari GullOgDiamant");
        // Kari lacks the gold permission, so she keeps the standard kit she received on joining.
        assertEquals(STANDARD, kari.getInventory().toString());
    }

    @Test
    public void statsOfOneselfAnotherPlayerOrAnUnknownName() {
        join("Ola");
        Player kari = join("Kari");
        server.run("kill Ola Kari");
        // Drops the kill messages so that the assertion below sees only the stats output.
        kari.lines.clear();
        server.run("cmd Kari stats");
        assertEquals("[§7----------- §aKitPvP §7-----------, §eStatistikk  §aKari, §6»  Drap: §a1, §6»  Dødsfall: §a0, "
                + "§7-------------------------------]", kari.lines.toString());
        server.run("cmd Kari stats ola");
        // Looking up another player prints the name as typed ("ola") and uses single spaces,
        // unlike the two-space layout shown for oneself.
        assertTrue(kari.lines.contains("§eStatistikk §aola") && kari.lines.contains("§6» Dødsfall: §a1"));
        server.run("cmd Kari stats Per");
        // Per never joined, so the lookup fails and the not-found line is the last thing Kari
        // sees.
        assertEquals("§cSpilleren ble ikke funnet", kari.lines.get(kari.lines.size() - 1));
    }

    @Test
    public void alarmBroadcastsTheWordsOnlyWithPermission() {
        Player kari = join("Kari KitPvP.bc"), ola = join("Ola");
        // The words after the label are joined with single spaces into the broadcast text.
        server.run("cmd Kari alarm Hei alle");
        assertTrue(ola.lines.contains("§6FFA §7▏ §eHei alle") && kari.lines.contains("sound CHICKEN_EGG_POP"));
        server.run("cmd Kari alarm");
        assertTrue(kari.lines.contains("§aKitPvP §8▏  §aBruk: §e/alarm <melding>"));
        server.run("cmd Ola alarm Hei");
        assertTrue(ola.lines.contains("§aKitPvP §8▏  §aBeklager, du har ikke tilgang til dette !"));
        // Without KitPvP.bc, Ola's message never reaches Kari.
        assertFalse(kari.lines.contains("§6FFA §7▏ §eHei"));
    }

    @Test
    public void fiksLiftsTwoBlocksThenCoolsDownForHundredTicks() {
        Player ola = join("Ola");
        server.run("cmd Ola fix");
        // Players join at y 64, and a fix lifts Ola by two blocks.
        assertEquals(66.0, ola.getLocation().getY(), 0);
        assertTrue(ola.lines.contains("§dFFA §8|§aFikset!"));
        server.run("tick 20");
        server.run("cmd Ola fiks");
        // 20 of the 100 cooldown ticks have passed, so 80 ticks remain, which is 4 seconds at 20
        // ticks per second.
        assertEquals("§aKitPvP §8| §Vennligst ikke spam, vent  §b4 §csekunder!", ola.lines.get(ola.lines.size() - 1));
        // This brings the total to 100 ticks, so the cooldown is over and the next fiks lifts her
        // again, from 66 to 68.
        server.run("tick 80");
        server.run("cmd Ola fiks");
        assertEquals(68.0, ola.getLocation().getY(), 0);
    }

    @Test
    public void hjelpShowsTheHelpLines() {
        Player ola = join("Ola");
        server.run("cmd Ola HJELP");
        assertTrue(ola.lines.contains("§a/save §7 Lagrer ditt inventar ") && ola.lines.contains("§a/Stats  §7 Statistikk "));
    }

    @Test
    public void lagreIsRestoredOnRespawnOverTheKitUntilQuit() {
        Player ola = join("Ola KitPvP.lagre KitPvP.standard KitPvP.gullogdiamant");
        server.run("cmd Ola Standard");
        server.run("cmd Ola save");
        assertTrue(ola.lines.contains("§aKitPvP §8| §aDu har lagret ditt inventar!"));
        server.run("kill Ola");
        server.run("respawn Ola");
        // The saved STANDARD inventory comes back instead of the GOLD kit her permission would
        // give.
        assertEquals(STANDARD, ola.getInventory().toString());
        server.run("quit Ola");
        // A new Player object is created; after quitting, the saved inventory is gone, so
        // respawning hands out the GOLD kit.
        ola = join("Ola KitPvP.lagre KitPvP.gullogdiamant");
        server.run("kill Ola");
        server.run("respawn Ola");
        assertEquals(GOLD, ola.getInventory().toString());
    }

    @Test
    public void killRewardsTheKillerAndTellsBoth() {
        Player ola = join("Ola"), kari = join("Kari");
        PlayerDeathEvent death = (PlayerDeathEvent) server.run("kill Ola Kari");
        assertTrue(death.getDrops().isEmpty());
        // A null death message is skipped by Server.announce, so nothing is broadcast.
        assertNull(death.getDeathMessage());
        assertTrue(kari.getInventory().toString().contains("3=FIRE x2, 8=ARROW x10"));
        assertTrue(kari.lines.contains("potion SPEED 200 0") && kari.lines.contains("§7| §a§lKitPvP §7| §eDu har drept §aOla"));
        assertTrue(kari.lines.contains("§aDu drepte §eOla §amed §410 §aigjen"));
        assertTrue(ola.lines.contains("§7| §a§lKitPvP §7| §7Du har blitt drept av §aKari"));
        assertTrue(ola.lines.contains("§cDu ble drept av §eKari §cmed §410♥ §cigjen"));
    }

    @Test
    public void killRefillsTheKillerAndADeathWithoutKillerIsLeftAlone() {
        Player ola = join("Ola"), kari = join("Kari");
        server.run("damage Kari ENTITY_ATTACK 7");
        server.run("kill Ola Kari");
        assertEquals(20.0, kari.getHealth(), 0);
        int before = ola.lines.size();
        PlayerDeathEvent death = (PlayerDeathEvent) server.run("kill Ola");
        assertEquals("Ola died", death.getDeathMessage());
        // A death with no killer keeps the default message, and Ola is shown nothing besides it.
        assertEquals("[Ola died]", ola.lines.subList(before, ola.lines.size()).toString());
    }

    @Test
    public void killStreakIsTheLevelAndIsAnnounced() {
        Player ola = join("Ola"), kari = join("Kari");
        for (int i = 0; i < 10; i++) {
            server.run("kill Ola Kari");
        }
        assertEquals(10, kari.getLevel());
        // Each kill adds one level to the killer, while each death resets the victim to 0, because
        // Server.kill clears the level unless the event keeps it.
        assertEquals(0, ola.getLevel());
        assertTrue(ola.lines.contains("§aKari §7har en killstreak på §a5.") && ola.lines.contains("§aKari §7har en killstreak på §a10."));
        assertTrue(kari.lines.contains("sound LEVEL_UP"));
        // By Server's default, level 10 would drop min(100, 10 * 7) = 70 experience; the plug-in
        // sets this to 0.
        assertEquals(0, ((PlayerDeathEvent) server.run("kill Kari")).getDroppedExp());
        assertEquals(0, kari.getLevel());
    }

    @Test
    public void respawnGivesTheKitAgain() {
        Player ola = join("Ola KitPvP.gullogdiamant");
        server.run("kill Ola");
        server.run("respawn Ola");
        assertEquals(GOLD, ola.getInventory().toString());
        // The health comes from the respawn action itself, which sets it to 20 before firing the
        // event.
        assertEquals(20.0, ola.getHealth(), 0);
    }

    @Test
    public void jumpPadLaunchesOnlyFromAStonePlate() {
        Player ola = join("Ola");
        server.run("block 0 64 1 STONE_PLATE");
        // Position 0.5 64 1.5 floors to block 0 64 1, the plate; yaw -90 faces +x, so the whole
        // horizontal push is on x.
        server.run("move Ola 0.5 64 1.5 -90 0");
        assertEquals("[effect MOBSPAWNER_FLAMES at 0.5 64.0 1.5, sound ITEM_PICKUP, velocity 5.50 0.70 0.00]",
                ola.lines.subList(ola.lines.size() - 3, ola.lines.size()).toString());
        int before = ola.lines.size();
        // Block 5 64 5 was never set, so it is air and nothing is shown.
        server.run("move Ola 5 64 5 -90 0");
        assertEquals(before, ola.lines.size());
    }

    @Test
    public void buildingForAdminsOrWithFireTntOrCobwebAndBreakingOfFire() {
        join("Ola");
        join("Kari KitPvP.admin");
        // & and | are used in place of && and || so that every action runs and fires its event,
        // even after the result is already known.
        assertTrue(cancelled("place Ola STONE") & cancelled("break Ola STONE"));
        assertFalse(cancelled("place Ola FIRE") | cancelled("place Ola TNT") | cancelled("place Ola WEB") | cancelled("break Ola FIRE"));
        assertFalse(cancelled("place Kari STONE") | cancelled("break Kari STONE"));
    }

    @Test
    public void arenaRulesCancelHungerWeatherDropsPickupsButOpsAndFalls() {
        Player ola = join("Ola");
        assertTrue(cancelled("hunger Ola") & cancelled("weather") & cancelled("drop Ola") & cancelled("pickup Ola"));
        assertTrue(cancelled("damage Ola FALL 6"));
        assertFalse(cancelled("damage Ola ENTITY_ATTACK 6") | cancelled("pickup " + join("Kari op").getName()));
        // Only the attack damage reached Ola: 20 - 6 = 14, since the fall damage was cancelled.
        assertEquals(14.0, ola.getHealth(), 0);
    }

    @Test
    public void arrowsAreRemovedOnHit() {
        join("Ola");
        assertTrue(((Arrow) server.run("shoot Ola")).isRemoved());
    }

    @Test
    public void quitMessageIsSuppressed() {
        join("Ola");
        server.run("quit Ola");
        assertFalse(shown().contains("left the game"));
    }

    @Test
    public void consoleGetsNoAnswer() {
        // true only means the label matched a command; the plug-in sends the console nothing, so
        // no "[console]" line is printed.
        assertEquals(true, server.run("console stats"));
        assertFalse(shown().contains("[console]"));
    }

    @Test
    public void callsForOtherPlugins() {
        Player ola = join("Ola");
        for (Statistic statistic : Statistic.values()) {
            // Statistic number k (counting from 0) is raised k + 1 times, so the six getters must
            // read 1 to 6 in enum order.
            for (int i = 0; i <= statistic.ordinal(); i++) {
                ola.incrementStatistic(statistic);
            }
        }
        assertEquals("1 2 3 4 5 6", Main.getKills(ola) + " " + Main.getDeaths(ola) + " " + Main.getTimeSinceDeath(ola) + " "
                + Main.getTimesTraded(ola) + " " + Main.getFishCaught(ola) + " " + Main.getCraftedItems(ola));
        // Built directly, never enabled, so these calls rely on nothing onEnable sets up.
        Main main = new Main();
        main.msg(ola, new String[]{"&aHei", "&zx"});
        // "&z" is no colour code, so it passes through unchanged.
        assertEquals("[§aHei, &zx]", ola.lines.subList(ola.lines.size() - 2, ola.lines.size()).toString());
        // 2147483648 is one more than Integer.MAX_VALUE, so it must be rejected as not an int.
        assertTrue(main.isInt("-12") && !main.isInt("2147483648") && !main.isInt("x"));
    }
}
