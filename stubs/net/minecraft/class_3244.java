// Stand-in for Minecraft's ServerPlayNetworkHandler (the host is not available here).
package net.minecraft;

import net.minecraft.server.Main;

public class class_3244 {
	private final class_3222 player;

	class_3244(class_3222 player) {
		this.player = player;
	}

	public void method_14364(class_2767 packet) {
		Main.print(player.name, packet);
	}
}
