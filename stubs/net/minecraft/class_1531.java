// Stand-in for Minecraft's ArmorStandEntity (the host is not available here).
package net.minecraft;

public class class_1531 extends class_1297 {
	public class_1531(class_3218 world, double x, double y, double z) {
		super(world, x, y, z);
	}

	@Override
	public String toString() {
		return "armor stand named " + customName;
	}
}
