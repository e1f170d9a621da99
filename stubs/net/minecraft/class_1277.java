// Stand-in for Minecraft's SimpleInventory (the host is not available here).
package net.minecraft;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class class_1277 {
	private final class_2371<class_1799> stacks;

	public class_1277(int size) {
		stacks = class_2371.method_10213(size, class_1799.field_8037);
	}

	public class_1799 method_5438(int slot) {
		return stacks.get(slot);
	}

	public void method_5447(int slot, class_1799 stack) {
		stacks.set(slot, stack);
	}

	/**
	 * Called by the host when the screen over this inventory closes.
	 */
	public void method_5432(class_11565 user) {
	}

	/**
	 * The size and the non-empty slots.
	 */
	@Override
	public String toString() {
		return stacks.size() + " slots" + IntStream.range(0, stacks.size()).filter(slot -> !stacks.get(slot).method_7960())
				.mapToObj(slot -> ", slot " + slot + ": " + stacks.get(slot)).collect(Collectors.joining());
	}
}
