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

	public void method_5448() {
		for (int slot = 0; slot < method_5439(); slot++) {
			method_5447(slot, class_1799.field_8037);
		}
	}

	/**
	 * Nothing is saved to disk here, so there is nothing to mark.
	 */
	public void method_5431() {
	}
}
