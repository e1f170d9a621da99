// Stand-in for Minecraft's BarrelBlockEntity (the host is not available here).
package net.minecraft;

public class class_3719 extends class_2586 {
	public final class_1277 items = new class_1277(27);

	public int method_5439() {
		return 27;
	}

	public void method_5447(int slot, class_1799 stack) {
		items.method_5447(slot, stack);
	}

	/**
	 * Nothing is saved to disk here, so there is nothing to mark.
	 */
	public void method_5431() {
	}
}
