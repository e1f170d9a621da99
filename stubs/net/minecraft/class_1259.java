// Stand-in for Minecraft's BossBar (the host is not available here).
package net.minecraft;

import java.util.Locale;

public abstract class class_1259 {
	private class_2561 name;
	private float percent = 1.0f;

	/**
	 * Nothing here draws the bar, so its color and style change nothing.
	 */
	class_1259(class_2561 name, class_1260 color, class_1261 style) {
		this.name = name;
	}

	public void method_5413(class_2561 name) {
		this.name = name;
	}

	public void method_5408(float percent) {
		this.percent = percent;
	}

	@Override
	public String toString() {
		return String.format(Locale.ROOT, "boss bar %s, %.2f", name, percent);
	}

	public enum class_1260 {
		field_5782
	}

	public enum class_1261 {
		field_5795
	}
}
