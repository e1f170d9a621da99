// Stand-in for Minecraft's GenericContainerScreenHandler (the host is not available here).
package net.minecraft;

public class class_1707 {
	public final class_1277 inventory;

	private class_1707(class_1277 inventory) {
		this.inventory = inventory;
	}

	/**
	 * Players here carry no inventory of their own, so it comes as null.
	 */
	public static class_1707 method_19245(int syncId, Object playerInventory, class_1277 inventory) {
		return new class_1707(inventory);
	}
}
