// Stand-in for Brigadier's RequiredArgumentBuilder (Brigadier is not available here).
package com.mojang.brigadier.builder;

import java.util.Map;
import java.util.Scanner;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
	private final ArgumentType<T> type;

	public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
		super(name);
		this.type = type;
	}

	@Override
	boolean read(Scanner words, Map<String, Object> arguments) throws CommandSyntaxException {
		// Failure throws at once; Brigadier records it and tries other children.
		arguments.put(name, type.parse(words));
		return true;
	}
}
