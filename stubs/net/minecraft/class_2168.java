// Stand-in for Minecraft's ServerCommandSource (the host is not available here).
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
	/**
	 * The console and every player stand at 0 64 0.
	 */
	final class_2338 pos = new class_2338(0, 64, 0);
	private final MinecraftServer server;
	private final class_3222 player;

	/**
	 * @param player null for the server console
	 */
	public class_2168(MinecraftServer server, class_3222 player) {
		this.server = server;
		this.player = player;
	}

	public MinecraftServer method_9211() {
		return server;
	}

	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		if (player == null) {
			Main.print("console", feedback.get());
		} else {
			player.method_7353(feedback.get(), false);
		}
	}

	public class_3222 method_9207() throws CommandSyntaxException {
		if (player == null) {
			throw new CommandSyntaxException("A player is required to run this command here");
		}
		return player;
	}

	public class_12096 method_75037() {
		return new class_12086(player == null ? class_12094.field_63200 : player.level);
	}
}
