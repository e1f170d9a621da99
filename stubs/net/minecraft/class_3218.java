// Stand-in for Minecraft's ServerWorld (the host is not available here): one world, all air.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	public final List<class_1297> entities = new ArrayList<>();
	private final MinecraftServer server;
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

	public class_3218(MinecraftServer server) {
		this.server = server;
	}

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
	}

	/**
	 * Setting the state a block already has changes nothing; a replaced barrel spills what it holds
	 * as item entities, and a new barrel comes with an empty barrel block entity.
	 */
	public void method_8652(class_2338 pos, class_2680 state, int flags) {
		if (state.equals(method_8320(pos))) {
			return;
		}
		blocks.put(pos, state);
		if (blockEntities.remove(pos) instanceof class_3719 barrel) {
			for (int slot = 0; slot < barrel.method_5439(); slot++) {
				class_1799 stack = barrel.items.method_5438(slot);
				if (!stack.method_7960()) {
					entities.add(new class_1297(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) {
						@Override
						public String toString() {
							return "item " + stack;
						}
					});
				}
			}
		}
		if (state.method_27852(class_2246.field_16328)) {
			blockEntities.put(pos, new class_3719());
		}
	}

	public class_2586 method_8321(class_2338 pos) {
		return blockEntities.get(pos);
	}

	/**
	 * No client is connected to send the change to.
	 */
	public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
	}

	public MinecraftServer method_8503() {
		return server;
	}

	public void method_8649(class_1297 entity) {
		entities.add(entity);
	}
}
