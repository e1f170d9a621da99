// Stand-in for Minecraft's Block (the host is not available here).
package net.minecraft;

public class class_2248 {
	final String name;
	private final class_2680 defaultState = new class_2680(this);

	class_2248(String name) {
		this.name = name;
	}

	public class_2680 method_9564() {
		return defaultState;
	}
}
