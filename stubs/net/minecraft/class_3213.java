// Stand-in for Minecraft's ServerBossBar (the host is not available here).
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.Main;

public class class_3213 extends class_1259 {
	private final Set<class_3222> players = new HashSet<>();

	public class_3213(class_2561 name, class_1260 color, class_1261 style) {
		super(name, color, style);
	}

	public void method_14088(class_3222 player) {
		players.add(player);
		// Unlike Minecraft, no packet is sent; the player records it.
		if (player.bossBars.add(this)) {
			Main.print(player.name, "now sees " + this);
		}
	}

	public void method_14094() {
		players.forEach(player -> player.bossBars.remove(this));
		players.clear();
	}
}
