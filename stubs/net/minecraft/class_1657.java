// Stand-in for Minecraft's PlayerEntity (the host is not available here).
package net.minecraft;

public abstract class class_1657 extends class_1297 {
	/**
	 * Players stand where they join, at 0 64 0.
	 */
	class_1657(class_3218 world) {
		super(world, 0, 64, 0);
	}
}
