// Stand-in for the dedicated server and Fabric Loader (neither is available here): loads the mod, then runs console lines.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1259;
import net.minecraft.class_1269;
import net.minecraft.class_12094;
import net.minecraft.class_1297;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3719;
import net.minecraft.class_3965;
import net.minecraft.class_747;

public class Main {
	public static void main(String[] args) throws Exception {
		MinecraftServer server = start();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			run(server, line.trim());
		}
	}

	/**
	 * Loads every main entrypoint that fabric.mod.json names, then makes the server, whose command
	 * manager fires the command registration.
	 */
	public static MinecraftServer start() throws Exception {
		try (Reader json = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			// Only main entrypoints run, unlike Fabric Loader on a dedicated server, which then
			// also runs server entrypoints.
			for (JsonElement entrypoint : JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
				((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
			}
		}
		return new MinecraftServer();
	}

	/**
	 * Shows what a player, the console or the server log receives.
	 */
	public static void print(String receiver, Object message) {
		System.out.println("[" + receiver + "] " + message);
	}

	public static void run(MinecraftServer server, String line) {
		String[] words = line.split(" +");
		class_3218 world = server.world;
		List<class_3222> players = server.method_3760().method_14571();
		try {
			switch (words[0]) {
				case "" -> {
				}
				case "join" -> players.add(new class_3222(world, words[1], words.length > 2 && words[2].equals("op") ? class_12094.field_63200 : class_12094.field_63196));
				case "tick" -> {
					for (int i = Integer.parseInt(words[1]); i > 0; i--) {
						// Only END_SERVER_TICK fires; START_SERVER_TICK and world tick events
						// never run, unlike a real server.
						ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
					}
					for (class_3222 player : players) {
						for (class_1259 bossBar : player.bossBars) {
							print(player.name, bossBar);
						}
					}
				}
				case "setblock" -> world.method_8652(pos(words, 1), (words[4].equals("barrel") ? class_2246.field_16328 : class_2246.field_10124).method_9564(), 3);
				case "look" -> look(world, pos(words, 1));
				default -> {
					if (line.startsWith("/")) {
						server.method_3734().method_44252(server.method_3739(), line);
						return;
					}
					class_3222 player = players.stream().filter(candidate -> candidate.name.equals(words[0])).findFirst().orElseThrow();
					playerAction(server, player, words, line.substring(words[0].length()).trim());
				}
			}
		} catch (RuntimeException e) {
			print("console", "Cannot run: " + line);
		}
	}

	private static void playerAction(MinecraftServer server, class_3222 player, String[] words, String action) {
		class_3218 world = server.world;
		switch (words[1]) {
			case "put" -> player.screen.inventory.method_5447(Integer.parseInt(words[2]), new class_1799(words[3], Integer.parseInt(words[4])));
			case "close" -> player.close();
			case "use" -> {
				class_2338 pos = pos(words, 2);
				// Only a PASS lets the block's own use go ahead: a barrel opens its slots.
				if (UseBlockCallback.EVENT.invoker().interact(player, world, null, new class_3965(pos)) == class_1269.field_5811 && world.method_8321(pos) instanceof class_3719 barrel) {
					player.method_17355(new class_747((syncId, inventory, user) -> class_1707.method_19245(syncId, inventory, barrel.items), class_2561.method_43470("Barrel")));
				}
			}
			case "break" -> {
				class_2338 pos = pos(words, 2);
				// Unlike Fabric API on a real server, only BEFORE fires here, so AFTER and
				// CANCELED listeners never run.
				if (PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, world.method_8320(pos), world.method_8321(pos))) {
					world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
				}
			}
			default -> server.method_3734().method_44252(new class_2168(server, player), action);
		}
	}

	/**
	 * The block, a barrel's slots, and the entities within the block.
	 */
	private static void look(class_3218 world, class_2338 pos) {
		print("look", pos + ": " + world.method_8320(pos) + (world.method_8321(pos) instanceof class_3719 barrel ? ", " + barrel.items : ""));
		for (class_1297 entity : world.entities) {
			if (pos.equals(new class_2338((int) Math.floor(entity.method_23317()), (int) Math.floor(entity.method_23318()), (int) Math.floor(entity.method_23321())))) {
				print("look", pos + ": " + entity);
			}
		}
	}

	private static class_2338 pos(String[] words, int first) {
		return new class_2338(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
	}
}
