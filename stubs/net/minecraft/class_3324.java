// Stand-in for Minecraft's PlayerManager (the host is not available here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.Main;

public class class_3324 {
	private final List<class_3222> players = new ArrayList<>();

	public void method_43514(class_2561 message, boolean overlay) {
		Main.print("log", message);
		players.forEach(player -> player.method_7353(message, overlay));
	}

	public List<class_3222> method_14571() {
		return players;
	}
}
