// Stand-in for Minecraft's BlockPosArgumentType (the host is not available here).
package net.minecraft;

import java.util.Scanner;
import java.util.function.Function;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2262 implements ArgumentType<Function<class_2168, class_2338>> {
	public static class_2262 method_9698() {
		return new class_2262();
	}

	public static class_2338 method_48299(CommandContext<class_2168> context, String name) {
		return (class_2338) context.getArgument(name, Function.class).apply(context.getSource());
	}

	/**
	 * Three integers, each of which may be "~" or "~N", relative to the source's block position.
	 */
	@Override
	public Function<class_2168, class_2338> parse(Scanner words) throws CommandSyntaxException {
		int[] offsets = new int[3];
		boolean[] relative = new boolean[3];
		try {
			for (int i = 0; i < 3; i++) {
				String word = words.next();
				relative[i] = word.startsWith("~");
				// A local "^" coordinate fails here with the syntax error; Minecraft reads it
				// relative to facing.
				offsets[i] = word.equals("~") ? 0 : Integer.parseInt(relative[i] ? word.substring(1) : word);
			}
		} catch (RuntimeException e) {
			throw new CommandSyntaxException("Expected three block coordinates");
		}
		return source -> {
			int[] at = {source.pos.method_10263(), source.pos.method_10264(), source.pos.method_10260()};
			for (int i = 0; i < 3; i++) {
				at[i] = offsets[i] + (relative[i] ? at[i] : 0);
			}
			return new class_2338(at[0], at[1], at[2]);
		};
	}
}
