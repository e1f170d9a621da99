// Stand-in for Brigadier's CommandDispatcher (Brigadier is not available here).
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

	public void register(LiteralArgumentBuilder<S> command) {
		root.then(command);
	}

	/**
	 * Follows the input word by word down the tree and runs the command of the node where it ends.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		Scanner words = new Scanner(input);
		Map<String, Object> arguments = new HashMap<>();
		ArgumentBuilder<S, ?> node = root;
		while (node != null && words.hasNext()) {
			node = node.child(words, source, arguments);
		}
		if (node == null || node.getCommand() == null) {
			throw new CommandSyntaxException("Unknown or incomplete command");
		}
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}
}
