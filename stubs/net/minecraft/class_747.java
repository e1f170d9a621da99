// Stand-in for Minecraft's SimpleNamedScreenHandlerFactory (the host is not available here).
package net.minecraft;

public class class_747 {
	final Factory factory;
	final class_2561 title;

	public class_747(Factory factory, class_2561 title) {
		this.factory = factory;
		this.title = title;
	}

	@FunctionalInterface
	public interface Factory {
		class_1707 create(int syncId, Object playerInventory, class_1657 player);
	}
}
