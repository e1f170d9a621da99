package com.cyderia.supplydrop;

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
	private static MinecraftServer server;

	@BeforeAll
	static void boot() throws Exception {
		server = Main.start();
		run("join Steve op", "join Alex");
	}

	@AfterEach
	void endDrop() {
		run("Steve close", "/supplydrop reset");
	}

	private static String run(String... lines) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(output, true, StandardCharsets.UTF_8));
		try {
			for (String line : lines) {
				Main.run(server, line);
			}
		} finally {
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
	void opPlayerOpensTheLootScreenAndOthersAreRefused() {
		assertHas(run("Alex /supplydrop 5 64 5", "/supplydrop 5 64 5", "Steve /supplydrop 5 64 5"), "[Alex] Unknown or incomplete command [red]",
				"[console] A player is required to run this command here [red]", "[Steve] opened Supply Drop Loot [aqua, bold], 27 slots\n");
	}
}
