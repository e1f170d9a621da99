// Stand-in for Minecraft's ServerPlayerEntity (the host is not available here).
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.server.Main;

public class class_3222 extends class_1657 implements class_11565 {
	public final String name;
	final class_12094 level;
	public final class_3244 field_13987 = new class_3244(this);
	public final Set<class_1259> bossBars = new LinkedHashSet<>();
	public class_1707 screen;
	private final class_5819 random = new class_5819();

	public class_3222(class_3218 world, String name, class_12094 level) {
		super(world);
		this.name = name;
		this.level = level;
	}

	public void method_7353(class_2561 message, boolean overlay) {
		Main.print(overlay ? name + " action bar" : name, message);
	}

	/**
	 * A screen that is still open is closed first.
	 */
	public void method_17355(class_747 factory) {
		close();
		// Always sync id 1 and a null player inventory, unlike Minecraft, which counts ids up.
		screen = factory.factory.create(1, null, this);
		Main.print(name, "opened " + factory.title + ", " + screen.inventory);
	}

	public void close() {
		if (screen != null) {
			class_1277 inventory = screen.inventory;
			screen = null;
			inventory.method_5432(this);
		}
	}

	public class_3218 method_51469() {
		return world;
	}

	public class_5819 method_59922() {
		return random;
	}
}
