/*
 * Opens a chest-style screen where the operator places loot, then starts the drop at the chosen
 * position when that screen is closed. The inventory object keeps the creator, position and
 * language from the command. Its close handler can therefore call SupplyDropManager.startDrop
 * directly, and it lets that call happen at most once per GUI.
 */
package com.cyderia.supplydrop;

import net.minecraft.class_11565;
import net.minecraft.class_124;
import net.minecraft.class_1277;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_747;

public class SupplyDropGui {
	/**
	 * This value sizes the inventory, the loot list and the copy loop, so all three stay the same
	 * length.
	 */
	private static final int BARREL_SIZE = 27;

	public static void open(class_3222 player, class_2338 dropPos, SupplyDropManager.DropLanguage language) {
		SupplyDropInventory inventory = new SupplyDropInventory(player, dropPos, language);
		String title = language == SupplyDropManager.DropLanguage.POLISH ?"Loot zrzutu" : "Supply Drop Loot";
		String message = language == SupplyDropManager.DropLanguage.POLISH ?"Włóż itemy do GUI i zamknij ekwipunek, żeby wystartować zrzut." : "Put items into the GUI and close it to start the supply drop.";
		// The screen factory wraps this same inventory, so items placed in the screen land in the
		// object whose close handler starts the drop.
		player.method_17355(new class_747((syncId, playerInventory, playerEntity) -> class_1707.method_19245(syncId, playerInventory, inventory),class_2561.method_43470(title).method_27695(class_124.field_1075, class_124.field_1067)));
		player.method_7353(class_2561.method_43470(message).method_27692(class_124.field_1054), false);
	}

	private static class SupplyDropInventory extends class_1277 {
		private final class_3222 creator;
		private final class_2338 dropPos;
		private final SupplyDropManager.DropLanguage language;
		private boolean alreadyStarted = false;

		public SupplyDropInventory(class_3222 creator, class_2338 dropPos, SupplyDropManager.DropLanguage language) {
			super(BARREL_SIZE);
			this.creator = creator;
			this.dropPos = dropPos;
			this.language = language;
		}

		// Starts the drop with the inventory contents the first time the GUI is closed
		@Override
		public void method_5432(class_11565 user) {
			super.method_5432(user);
			if (alreadyStarted) {
				return;
			}
			// The flag is set before the empty check, so closing an empty GUI cancels the drop for
			// good. Starting again needs the command to be run again.
			alreadyStarted = true;
			// Example: one stack in slot 4 with every other slot empty gives a 27-entry list
			// holding that stack at index 4 and field_8037 elsewhere. hasAnyItem becomes true, so
			// startDrop runs.
			class_2371<class_1799> loot = class_2371.method_10213(BARREL_SIZE, class_1799.field_8037);
			boolean hasAnyItem = false;
			for (int i = 0; i < BARREL_SIZE; i++) {
				// The method_7972 result of each slot goes into the separate list handed to the
				// manager, not the inventory's own slots.
				class_1799 stack = this.method_5438(i).method_7972();
				loot.set(i, stack);
				if (!stack.method_7960()) {
					hasAnyItem = true;
				}
			}
			if (!hasAnyItem) {
				creator.method_7353(class_2561.method_43470(language == SupplyDropManager.DropLanguage.POLISH ?"Anulowano zrzut, bo GUI było puste." : "Supply drop canceled because the GUI was empty.").method_27692(class_124.field_1061), false);
				return;
			}
			SupplyDropManager.startDrop(creator, dropPos, loot, language);
		}
	}
}
