// Stand-in for Minecraft's CommandManager (the host is not available here).
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.server.Main;

public class class_2170 {
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

	/**
	 * Builds the dispatcher, so the mods add their commands now.
	 */
	public class_2170() {
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
	}

	public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
		return new LiteralArgumentBuilder<>(name);
	}

	public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
		return new RequiredArgumentBuilder<>(name, type);
	}

	public void method_44252(class_2168 source, String command) {
		String line = command.startsWith("/") ? command.substring(1) : command;
		// The host's own commands are not rebuilt here: "title", which the mod runs, goes to the log
		// as received.
		if (line.startsWith("title ")) {
			Main.print("log", "/" + line);
			return;
		}
		try {
			dispatcher.execute(line, source);
		} catch (CommandSyntaxException e) {
			source.method_9226(() -> class_2561.method_43470(e.getMessage()).method_27692(class_124.field_1061), false);
		}
	}
}
