// Stand-in for Minecraft's Entity (the host is not available here).
package net.minecraft;

public class class_1297 {
	final class_3218 world;
	private final double x;
	private final double y;
	private final double z;
	class_2561 customName;

	class_1297(class_3218 world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	// Nothing here draws, moves, hurts or hears entities, so these flags change nothing.
	public void method_5648(boolean invisible) {
	}

	public void method_5875(boolean noGravity) {
	}

	public void method_5684(boolean invulnerable) {
	}

	public void method_5803(boolean silent) {
	}

	public void method_5880(boolean customNameVisible) {
	}

	public void method_5665(class_2561 name) {
		customName = name;
	}

	public void method_31472() {
		world.entities.remove(this);
	}
}
