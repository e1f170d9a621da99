// Stand-in for Brigadier's ArgumentType (Brigadier is not available here).
package com.mojang.brigadier.arguments;

import java.util.Scanner;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
	/**
	 * Reads the argument from the next words of the input.
	 */
	T parse(Scanner words) throws CommandSyntaxException;
}
