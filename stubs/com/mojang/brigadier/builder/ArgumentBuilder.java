// Stand-in for Brigadier's ArgumentBuilder (Brigadier is not available here); builders are the tree's nodes too.
package com.mojang.brigadier.builder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	final String name;
	private final Map<String, ArgumentBuilder<S, ?>> children = new LinkedHashMap<>();
	private Predicate<S> requirement = source -> true;
	private Command<S> command;

	ArgumentBuilder(String name) {
		this.name = name;
	}

	public T then(ArgumentBuilder<S, ?> child) {
		children.put(child.name, child);
		return self();
	}

	public T requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return self();
	}

	public T executes(Command<S> command) {
		this.command = command;
		return self();
	}

	public Command<S> getCommand() {
		return command;
	}

	/**
	 * The first child that this source meets the requirement of and that reads the next words, or
	 * null. A child whose requirement fails is not there for this source.
	 */
	public ArgumentBuilder<S, ?> child(Scanner words, S source, Map<String, Object> arguments) throws CommandSyntaxException {
		for (ArgumentBuilder<S, ?> child : children.values()) {
			if (child.requirement.test(source) && child.read(words, arguments)) {
				return child;
			}
		}
		return null;
	}

	abstract boolean read(Scanner words, Map<String, Object> arguments) throws CommandSyntaxException;

	@SuppressWarnings("unchecked")
	private T self() {
		return (T) this;
	}
}
