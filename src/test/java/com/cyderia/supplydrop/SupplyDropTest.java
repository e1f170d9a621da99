/*
 * Exercises the supply drop end to end: lines are fed to one server booted once for the class, and
 * fragments of the captured standard output are matched. Tests share that server's world and
 * players, so each one ends by closing Steve's screen and resetting the drop; a drop left active
 * would make the next loot screen be refused. Ticks count from the loot screen closing:
 * coordinates at 6000, a barrel 60 blocks up at 15600, landing at 16800 and unlock at 18000.
 */
package com.cyderia.supplydrop;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

/**
 * Boots one server through the start's own code (Fabric's events are static) and types console
 * lines into it, reading what players, the console and the log receive.
 */
class SupplyDropTest {
	/**
	 * Shared by all tests, which keep to separate columns (x and z of 5, 20 or 30) in its one
	 * world.
	 */
	private static MinecraftServer server;

	@BeforeAll
	static void boot() throws Exception {
		server = Main.start();
		// Steve joins as an operator and Alex without, so Alex's lines show what ordinary players
		// receive.
		run("join Steve op", "join Alex");
	}

	@AfterEach
	void endDrop() {
		// Closing first ends any loot screen a test left open; the reset then clears any drop, and
		// its output, errors included, is discarded.
		run("Steve close", "/supplydrop reset");
	}

	private static String run(String... lines) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// UTF-8 on both the capturing and the decoding side keeps Polish letters such as ł
		// comparable.
		System.setOut(new PrintStream(output, true, StandardCharsets.UTF_8));
		try {
			for (String line : lines) {
				Main.run(server, line);
			}
		} finally {
			// Restored in finally so that a line which throws does not leave System.out captured.
			System.setOut(console);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Steve runs the command, puts 3 diamond in slot 0 and closes the screen.
	 */
	private static String start(String command) {
		return run("Steve " + command, "Steve put 0 diamond 3", "Steve close");
	}

	private static void assertHas(String output, String... expected) {
		for (String line : expected) {
			assertTrue(output.contains(line), () -> "expected \"" + line + "\" in:\n" + output);
		}
	}

	@Test
	void onlyGamemastersAndTheConsoleSeeTheCommands() {
		// Alex is no operator, so both roots are hidden from him and read as unknown; the console
		// reaches skip5.
		String output = run("Alex /supplydrop 5 64 5", "Alex /zrzut skip", "/supplydrop skip5");
		assertHas(output, "[console] There is no active 5-minute timer to skip. [red]");
		assertTrue(output.startsWith("[Alex] Unknown or incomplete command [red]\n[Alex] Unknown or incomplete command [red]\n"), output);
	}

	@Test
	void opPlayerOpensTheLootScreenAndTheConsoleCannot() {
		assertHas(run("/supplydrop 5 64 5"), "[console] A player is required to run this command here [red]");
		assertHas(run("Steve /supplydrop 5 64 5"), "[Steve] opened Supply Drop Loot [aqua, bold], 27 slots\n", "[Steve] Put items into the GUI and close it to start the supply drop. [yellow]");
	}

	@Test
	void closingTheScreenWithItemsStartsTheDrop() {
		// Title commands are written to the log as sent, so the announcement is checked by its
		// JSON.
		assertHas(start("/supplydrop 5 64 5"), "[log] /title @a times 10 70 20", "[log] /title @a title {\"text\":\"SUPPLY DROP IN 15 MIN!\",\"color\":\"gold\",\"bold\":true}",
				"[Alex] A supply drop has been announced! [gold, bold]", "[Alex] Coordinates will be revealed in 5 minutes. [yellow]");
	}

	@Test
	void revealShowsTheCoordinatesAndABossBarToEveryone() {
		start("/supplydrop 5 64 5");
		// 5999 ticks is one short of the 6000-tick reveal, which the next single tick reaches.
		assertFalse(run("tick 5999").contains("COORDS"));
		assertHas(run("tick 1"), "[Alex] SUPPLY DROP COORDS! [gold, bold]", "[Alex] X: 5 Y: 64 Z: 5 [yellow, bold]", "[Alex] sound block.note_block.pling, pitch 1.4",
				"[Steve] boss bar Supply Drop: X 5 Y 64 Z 5 | 10:00 [yellow, bold], 1.00");
		// A player joining after the reveal still gets the bar; 6000 more ticks leave 5 of 10
		// minutes, hence 05:00 and 0.50.
		assertHas(run("join Zoe", "tick 6000"), "[Zoe] boss bar Supply Drop: X 5 Y 64 Z 5 | 05:00 [yellow, bold], 0.50");
	}

	@Test
	void barrelFallsAndLandsWithAHologram() {
		start("/supplydrop 5 64 5");
		assertHas(run("tick 15600", "look 5 124 5"), "[look] 5 124 5: barrel");
		assertHas(run("tick 20", "look 5 124 5", "look 5 123 5"), "[look] 5 124 5: air", "[look] 5 123 5: barrel");
		// 15600 + 20 + 1180 = 16800: 60 blocks at one per 20 ticks, landing at 64 with the
		// hologram one block below.
		assertHas(run("tick 1180", "look 5 64 5", "look 5 63 5", "look 5 65 5"), "[look] 5 64 5: barrel, 27 slots\n", "[look] 5 63 5: armor stand named Supply Drop [yellow, bold]", "[look] 5 65 5: air");
	}

	@Test
	void unlockPutsTheLootInTheBarrel() {
		run("Steve /supplydrop 5 64 5", "Steve put 0 diamond 3", "Steve put 4 apple 16", "Steve close");
		// Tick 18000 is the announced 15 minutes; each stack keeps the slot it was put into.
		assertHas(run("tick 18000", "look 5 64 5"), "[Alex] SUPPLY DROP IS NOW AVAILABLE! [green, bold]", "[Alex] Coords: X: 5 Y: 64 Z: 5 [yellow]",
				"[look] 5 64 5: barrel, 27 slots, slot 0: 3 diamond, slot 4: 16 apple\n");
		assertFalse(run("tick 1").contains("boss bar"));
	}

	@Test
	void dropBarrelsRefuseUseWhileLockedAndBreakingAlways() {
		start("/supplydrop 5 64 5");
		// At 16800 the barrel has landed but is still locked, so using it opens no container
		// screen.
		String output = run("tick 16800", "Steve use 5 64 5", "Steve break 5 64 5", "look 5 64 5");
		assertHas(output, "[Steve action bar] The supply drop is still locked! [red, bold]\n[Steve] sound block.note_block.pling, pitch 0.7",
				"[Steve action bar] You cannot break the supply drop! [red, bold]", "[look] 5 64 5: barrel");
		assertFalse(output.contains("opened Barrel"));
		// After skip unlocks it, breaking is still refused and the loot stays.
		assertHas(run("Steve /supplydrop skip", "Steve break 5 64 5", "look 5 64 5"), "[look] 5 64 5: barrel, 27 slots, slot 0: 3 diamond");
	}

	@Test
	void openedBarrelDisappearsFiveMinutesLater() {
		start("/supplydrop 5 64 5");
		// An unopened, unlocked barrel stays; the 5-minute countdown starts only when someone
		// opens it.
		assertFalse(run("Steve /supplydrop skip", "tick 6000").contains("disappeared"));
		assertHas(run("Steve use 5 64 5", "Steve close"), "[Alex] The supply drop has been opened! It will disappear in 5 minutes. [yellow]",
				"[Steve] opened Barrel, 27 slots, slot 0: 3 diamond\n");
		assertFalse(run("tick 5999").contains("disappeared"));
		String output = run("tick 1", "look 5 64 5", "look 5 63 5");
		assertHas(output, "[Alex] The supply drop has disappeared. [gray]", "[look] 5 64 5: air");
		assertFalse(output.contains("armor stand") || output.contains("item 3 diamond"), output);
	}

	@Test
	void skipUnlocksALockedDropAndRemovesAnUnlockedOne() {
		start("/supplydrop 5 64 5");
		assertHas(run("Steve /supplydrop skip", "look 5 64 5"), "[Alex] Timer Skipped! [green, bold]", "SUPPLY DROP IS NOW AVAILABLE!", "[look] 5 64 5: barrel, 27 slots, slot 0: 3 diamond");
		assertHas(run("Steve /supplydrop skip", "look 5 64 5"), "[Alex] The supply drop was already available, so it has been removed. [red, bold]", "[look] 5 64 5: air");
	}

	@Test
	void skipFiveTakesFiveMinutesOffUntilTheDropIsGone() {
		start("/supplydrop 5 64 5");
		// One skip5 right after the screen closes reaches the reveal at once, so a tick later the
		// bar reads 09:59.
		assertHas(run("Steve /supplydrop skip5", "tick 1"), "[Alex] Skipped 5 minutes of the supply drop timer! [aqua, bold]", "SUPPLY DROP COORDS!", "| 09:59 [yellow, bold], 1.00");
		assertHas(run("Steve /supplydrop skip5", "Steve /supplydrop skip5", "look 5 64 5"), "SUPPLY DROP IS NOW AVAILABLE!", "[look] 5 64 5: barrel, 27 slots, slot 0: 3 diamond");
		// On an already available drop, skip5 removes it.
		assertHas(run("Steve /supplydrop skip5", "look 5 64 5"), "[Alex] Skipped the final timer! The supply drop is disappearing. [red, bold]", "[look] 5 64 5: air");
	}

	@Test
	void resetAndCancelRemoveTheDrop() {
		start("/supplydrop 5 64 5");
		String output = run("tick 16800", "Steve /supplydrop reset", "look 5 64 5", "look 5 63 5");
		assertHas(output, "[Alex] The supply drop has been reset by an operator. [red, bold]", "[look] 5 64 5: air");
		assertFalse(output.contains("armor stand"), output);
		start("/zrzut 5 64 5");
		output = run("tick 6000", "/supplydrop cancel", "tick 1");
		assertHas(output, "[Alex] Zrzut został zresetowany przez operatora. [red, bold]");
		// Only output after the cancel is checked, since the reveal at tick 6000 before it shows a
		// bar.
		assertFalse(output.substring(output.indexOf("zresetowany")).contains("boss bar"), output);
	}

	@Test
	void dropStartedWithZrzutSpeaksPolish() {
		assertHas(run("Steve /zrzut 5 64 5"), "[Steve] opened Loot zrzutu [aqua, bold]", "[Steve] Włóż itemy do GUI i zamknij ekwipunek, żeby wystartować zrzut. [yellow]");
		assertHas(run("Steve put 0 diamond 3", "Steve close"), "[Alex] Zrzut zaopatrzenia został zapowiedziany! [gold, bold]", "[log] /title @a title {\"text\":\"ZA 15 MINUT ZRZUT!\",\"color\":\"gold\",\"bold\":true}");
		assertHas(run("tick 6000"), "[Alex] KOORDY ZRZUTU! [gold, bold]", "[Alex] boss bar Zrzut: X 5 Y 64 Z 5 | 10:00");
		// Skip sent through /supplydrop still answers in Polish, since the drop was started with
		// /zrzut.
		assertHas(run("Steve /supplydrop skip", "look 5 63 5", "Alex use 5 64 5"), "[Alex] Timer Pominięty! [green, bold]", "[Alex] ZRZUT ZAOPATRZENIA JEST JUŻ DOSTĘPNY! [green, bold]",
				"armor stand named Zrzut Zaopatrzenia", "[Alex] Zrzut został otwarty! Zniknie za 5 minut. [yellow]");
		assertHas(run("Alex close", "tick 6000"), "[Alex] Zrzut zaopatrzenia zniknął. [gray]");
	}

	@Test
	void dropGoesToTheFirstAirBlockFromTheRequestedOneUp() {
		run("setblock 20 64 20 barrel", "setblock 20 65 20 barrel");
		// Barrels at 64 and 65 push the drop to 66, the first air block going up.
		assertHas(start("/supplydrop 20 64 20") + run("tick 6000"), "X: 20 Y: 66 Z: 20");
		// Reset leaves placed blocks, so with 64 to 69 all barrels the first air block is 70.
		run("/supplydrop reset", "setblock 20 66 20 barrel", "setblock 20 67 20 barrel", "setblock 20 68 20 barrel", "setblock 20 69 20 barrel");
		assertHas(start("/supplydrop 20 64 20") + run("tick 6000"), "X: 20 Y: 70 Z: 20");
	}

	@Test
	void emptyScreenCancelsAndAScreenStartsOneDropAtMost() {
		String output = run("Steve /supplydrop 5 64 5", "Steve close");
		assertHas(output, "[Steve] Supply drop canceled because the GUI was empty. [red]");
		assertFalse(output.contains("announced"));
		// Closing again starts nothing, so no reveal follows 6000 ticks later.
		assertFalse(run("Steve close", "tick 6000").contains("COORDS"));
	}

	@Test
	void newLootScreenIsRefusedWhileADropIsActive() {
		start("/supplydrop 5 64 5");
		String output = run("Steve /supplydrop 7 64 7");
		assertHas(output, "[Steve] A supply drop is already active. Use /supplydrop reset if something bugged out. [red]");
		assertFalse(output.contains("opened"));
	}

	@Test
	void skipFiveFromBeforeTheRevealLandsTheBarrelPastTheFall() {
		start("/supplydrop 5 64 5");
		// 5000 + 2 × 6000 = 17000 ticks, past the 16800 landing but before the 18000 unlock, so
		// the barrel sits at the target, locked.
		String output = run("tick 5000", "Steve /supplydrop skip5", "Steve /supplydrop skip5", "look 5 64 5", "look 5 63 5", "Steve use 5 64 5");
		assertHas(output, "SUPPLY DROP COORDS!", "[look] 5 64 5: barrel, 27 slots\n", "armor stand named Supply Drop", "The supply drop is still locked!");
	}

	@Test
	void fallingBarrelNeverOverwritesAnOccupiedBlock() {
		run("setblock 30 123 30 barrel");
		start("/supplydrop 30 64 30");
		// At 15620 the falling barrel's height 123 is taken by the placed barrel, which keeps its
		// empty 27 slots; the falling one shows at 122 twenty ticks later.
		assertHas(run("tick 15620", "look 30 124 30", "look 30 123 30"), "[look] 30 124 30: air", "[look] 30 123 30: barrel, 27 slots\n");
		// Reset removes only the falling barrel, not the placed one.
		assertHas(run("tick 20", "look 30 122 30", "/supplydrop reset", "look 30 123 30", "look 30 122 30"), "[look] 30 122 30: barrel", "[look] 30 123 30: barrel", "[look] 30 122 30: air");
	}

	@Test
	void bothRootsAreLoadedAndEachCommandHasItsOwnErrorWithoutADrop() {
		// Each subcommand has its own no-drop error, and the Polish answer shows /zrzut is
		// registered too.
		assertHas(run("/supplydrop skip", "/supplydrop skip5", "/supplydrop reset", "/zrzut cancel"), "[console] There is no active supply drop to skip. [red]",
				"[console] There is no active 5-minute timer to skip. [red]", "[console] There is no active supply drop to reset. [red]", "[console] Nie ma aktywnego zrzutu do anulowania. [red]");
	}
}
