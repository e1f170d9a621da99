// Stand-in for Minecraft's ItemStack (the host is not available here).
package net.minecraft;

public class class_1799 {
	public static final class_1799 field_8037 = new class_1799("air", 0);

	private final String item;
	private final int count;

	public class_1799(String item, int count) {
		this.item = item;
		this.count = count;
	}

	/**
	 * Empty stacks copy too; Minecraft returns EMPTY instead.
	 */
	public class_1799 method_7972() {
		return new class_1799(item, count);
	}

	public boolean method_7960() {
		return count <= 0 || item.equals("air");
	}

	@Override
	public String toString() {
		return count + " " + item;
	}
}
