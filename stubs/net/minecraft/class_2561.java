// Stand-in for Minecraft's Text (the host is not available here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2561 {
	private final String text;
	private final List<class_124> formats = new ArrayList<>();

	private class_2561(String text) {
		this.text = text;
	}

	public static class_2561 method_43470(String text) {
		return new class_2561(text);
	}

	public class_2561 method_27692(class_124 format) {
		return method_27695(format);
	}

	public class_2561 method_27695(class_124... formats) {
		// All formats are kept; in Minecraft a later color replaces earlier ones.
		this.formats.addAll(List.of(formats));
		return this;
	}

	@Override
	public String toString() {
		return formats.isEmpty() ? text : text + " " + formats;
	}
}
