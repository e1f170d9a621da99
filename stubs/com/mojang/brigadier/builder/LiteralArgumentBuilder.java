// Stand-in for Brigadier's LiteralArgumentBuilder (Brigadier is not available here).
package com.mojang.brigadier.builder;

import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	/**
	 * Public here, unlike Brigadier's protected one behind literal().
	 */
	public LiteralArgumentBuilder(String name) {
		super(name);
	}

	@Override
	boolean read(Scanner words, Map<String, Object> arguments) {
		if (!words.hasNext(Pattern.quote(name))) {
			return false;
		}
		words.next();
		return true;
	}
}
