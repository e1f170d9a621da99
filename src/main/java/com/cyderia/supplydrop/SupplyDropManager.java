/*
 * Runs at most one server-wide, timed supply drop at a time, held in the shared static activeDrop
 * that every method reads and that only removeDrop sets back to null. register must be called once
 * to hook the server tick and the block use and break events. startDrop begins a 15-minute
 * countdown, and tick walks it through its stages: coordinates and a boss bar after 5 minutes, a
 * barrel falling from the sky in the last 2 minutes, a locked barrel on the ground for the final
 * minute, then unlocking with the loot. Operator calls can skip time, unlock early or remove the
 * drop.
 */
package com.cyderia.supplydrop;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1269;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2767;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3719;
import net.minecraft.server.MinecraftServer;

public class SupplyDropManager {
	/**
	 * All times are in server ticks, at 20 per second: 18000 is 15 minutes, and the boss bar
	 * appears when 12000 remain, so after 6000 ticks (5 minutes). The fall starts at 2400 left and
	 * drops one block per 20 ticks, so 60 blocks take 1200 ticks and end at
	 * LOCKED_ON_GROUND_TICKS.
	 */
	private static final int TOTAL_TIME_TICKS = 18000;
	private static final int BOSSBAR_START_TICKS = 12000;
	private static final int FALL_START_TICKS = 2400;
	private static final int LOCKED_ON_GROUND_TICKS = 1200;
	private static final int REMOVE_AFTER_OPEN_TICKS = 6000;
	private static final int SKIP_FIVE_MINUTES_TICKS = 6000;
	private static final int FALL_HEIGHT = 60;

	public enum DropLanguage {
		POLISH,
		ENGLISH
	}

	/**
	 * Holds the state of one drop; world, pos, loot and language are fixed at start, and the rest
	 * changes as tick advances it.
	 */
	private static class ActiveDrop {
		private final class_3218 world;
		private final class_2338 pos;
		private final class_2371<class_1799> loot;
		private final DropLanguage language;

		/**
		 * Counts down from TOTAL_TIME_TICKS while locked; unlockDrop sets it to 0, and
		 * skipFiveMinutes can push it below zero.
		 */
		private int ticksLeft = TOTAL_TIME_TICKS;
		private class_3213 bossBar = null;
		private class_2338 currentVisualPos = null;
		private class_1531 hologram = null;

		private boolean onGroundBarrelPlaced = false;
		private boolean unlocked = false;
		private boolean opened = false;
		private int ticksAfterOpening = 0;

		/**
		 * Positions where this code placed a barrel, both falling ones and the real one; the click
		 * and break handlers treat these as drop blocks, and cleanup removes barrels only at these
		 * positions.
		 */
		private final Set<class_2338> visualBlocks = new HashSet<>();

		private ActiveDrop(class_3218 world, class_2338 pos, class_2371<class_1799> loot, DropLanguage language) {
			this.world = world;
			this.pos = pos;
			this.loot = loot;
			this.language = language;
		}
	}

	private static ActiveDrop activeDrop = null;

	public static void register() {
		ServerTickEvents.END_SERVER_TICK.register(SupplyDropManager::tick);

		// Handles right-clicks on a drop barrel in the drop's world; any other click gets the same
		// pass-through result so normal use goes on.
		UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
			if (activeDrop == null) {
				return class_1269.field_5811;
			}

			if (!(player instanceof class_3222 serverPlayer)) {
				return class_1269.field_5811;
			}

			if (!(world instanceof class_3218 serverWorld)) {
				return class_1269.field_5811;
			}

			if (serverWorld != activeDrop.world) {
				return class_1269.field_5811;
			}

			class_2338 clickedPos = hitResult.method_17777();

			boolean clickedMainDrop = clickedPos.equals(activeDrop.pos);
			boolean clickedVisualDrop = activeDrop.visualBlocks.contains(clickedPos);

			if (!clickedMainDrop && !clickedVisualDrop) {
				return class_1269.field_5811;
			}

			// A position stays in visualBlocks even if its barrel was replaced, so the block must
			// still be a barrel for the click to count.
			if (!serverWorld.method_8320(clickedPos).method_27852(class_2246.field_16328)) {
				return class_1269.field_5811;
			}

			// While locked, a click on either the real or a falling barrel is answered with a
			// message and a different result, ending the click there.
			if (!activeDrop.unlocked) {
				serverPlayer.method_7353(
						class_2561.method_43470(activeDrop.language == DropLanguage.POLISH
								? "Zrzut jest jeszcze zablokowany!"
								: "The supply drop is still locked!")
								.method_27695(class_124.field_1061, class_124.field_1067),
						true
				);
				playDingToPlayer(serverPlayer, 0.7f);
				return class_1269.field_5814;
			}

			// Only the first click on the real barrel counts as opening: it starts the 5-minute
			// removal count in tick and announces it, and the pass-through result below lets the
			// barrel open as usual.
			if (clickedMainDrop && !activeDrop.opened) {
				activeDrop.opened = true;
				activeDrop.ticksAfterOpening = 0;

				MinecraftServer server = serverWorld.method_8503();

				server.method_3760().method_43514(
						class_2561.method_43470(activeDrop.language == DropLanguage.POLISH
								? "Zrzut został otwarty! Zniknie za 5 minut."
								: "The supply drop has been opened! It will disappear in 5 minutes.")
								.method_27692(class_124.field_1054),
						false
				);

				playDingToAll(server, 1.5f);
			}

			return class_1269.field_5811;
		});

		// Blocks any player from breaking a barrel at the drop or visual positions, locked or not;
		// returning false cancels the break.
		PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
			if (activeDrop == null) {
				return true;
			}

			if (!(world instanceof class_3218 serverWorld)) {
				return true;
			}

			if (serverWorld != activeDrop.world) {
				return true;
			}

			boolean isDropBlock = pos.equals(activeDrop.pos) || activeDrop.visualBlocks.contains(pos);

			if (!isDropBlock || !state.method_27852(class_2246.field_16328)) {
				return true;
			}

			if (player instanceof class_3222 serverPlayer) {
				serverPlayer.method_7353(
						class_2561.method_43470(activeDrop.language == DropLanguage.POLISH
								? "Nie możesz niszczyć zrzutu!"
								: "You cannot break the supply drop!")
								.method_27695(class_124.field_1061, class_124.field_1067),
						true
				);
				playDingToPlayer(serverPlayer, 0.6f);
			}

			return false;
		});
	}

	public static boolean hasActiveDrop() {
		return activeDrop != null;
	}

	/**
	 * Any drop already running is replaced by the new one without being removed first.
	 */
	public static void startDrop(class_3222 creator, class_2338 requestedPos, class_2371<class_1799> loot, DropLanguage language) {
		class_3218 world = creator.method_51469();
		MinecraftServer server = world.method_8503();

		// The drop may be moved up to six blocks above the requested spot, and every later stage
		// uses that adjusted position.
		class_2338 safePos = getSafeDropPos(world, requestedPos);

		activeDrop = new ActiveDrop(world, safePos, loot, language);

		sendStartTitle(server);

		server.method_3760().method_43514(
				class_2561.method_43470(language == DropLanguage.POLISH
						? "Zrzut zaopatrzenia został zapowiedziany!"
						: "A supply drop has been announced!")
						.method_27695(class_124.field_1065, class_124.field_1067),
				false
		);

		server.method_3760().method_43514(
				class_2561.method_43470(language == DropLanguage.POLISH
						? "Koordy pojawią się za 5 minut."
						: "Coordinates will be revealed in 5 minutes.")
						.method_27692(class_124.field_1054),
				false
		);
	}

	/**
	 * Checks the requested position and up to five more, each one block above the last, and
	 * returns the first that is air. If none is, it returns the seventh position without checking
	 * it.
	 */
	private static class_2338 getSafeDropPos(class_3218 world, class_2338 requestedPos) {
		class_2338 safePos = requestedPos;

		for (int i = 0; i < 6; i++) {
			if (world.method_8320(safePos).method_26215()) {
				return safePos;
			}

			safePos = safePos.method_10084();
		}

		return safePos;
	}

	/**
	 * A locked drop is unlocked at once; an unlocked one is removed instead, so calling this twice
	 * ends the drop.
	 */
	public static boolean skipTimer(MinecraftServer server) {
		if (activeDrop == null) {
			return false;
		}

		if (!activeDrop.unlocked) {
			sendSkipMessage(server);
			unlockDrop(server);
			return true;
		}

		server.method_3760().method_43514(
				class_2561.method_43470(activeDrop.language == DropLanguage.POLISH
						? "Zrzut był już dostępny, więc został usunięty."
						: "The supply drop was already available, so it has been removed.")
						.method_27695(class_124.field_1061, class_124.field_1067),
				false
		);

		playDingToAll(server, 0.8f);
		removeDrop(server, false);

		return true;
	}

	/**
	 * A locked drop loses 6000 ticks and then runs the same stage checks tick would, so stages
	 * reached by the jump happen now instead of on the next tick.
	 */
	public static boolean skipFiveMinutes(MinecraftServer server) {
		if (activeDrop == null) {
			return false;
		}

		if (!activeDrop.unlocked) {
			// For example 18000 becomes 12000, which creates the boss bar and reveals the
			// coordinates; 5000 becomes -1000, which unlocks at once.
			activeDrop.ticksLeft -= SKIP_FIVE_MINUTES_TICKS;

			sendSkipFiveMinutesMessage(server);

			if (activeDrop.ticksLeft <= BOSSBAR_START_TICKS && activeDrop.bossBar == null) {
				createBossBar(server);
				sendCoordsRevealMessage(server);
			}

			if (activeDrop.ticksLeft <= 0) {
				unlockDrop(server);
				return true;
			}

			// After a jump into the fall window the falling barrel appears straight at the
			// matching height; past 1200 it goes straight to the locked ground barrel.
			handleFallingVisual();

			if (activeDrop.bossBar != null) {
				updateBossBar(server);
			}

			return true;
		}

		server.method_3760().method_43514(
				class_2561.method_43470(activeDrop.language == DropLanguage.POLISH
						? "Pominięto końcowy timer! Zrzut znika."
						: "Skipped the final timer! The supply drop is disappearing.")
						.method_27695(class_124.field_1061, class_124.field_1067),
				false
		);

		playDingToAll(server, 0.8f);
		removeDrop(server, false);

		return true;
	}

	/**
	 * Removes the drop at any stage; the fallback language is used only when the drop has no
	 * language set.
	 */
	public static boolean forceReset(MinecraftServer server, DropLanguage fallbackLanguage) {
		if (activeDrop == null) {
			return false;
		}

		DropLanguage language = activeDrop.language != null ? activeDrop.language : fallbackLanguage;

		server.method_3760().method_43514(
				class_2561.method_43470(language == DropLanguage.POLISH
						? "Zrzut został zresetowany przez operatora."
						: "The supply drop has been reset by an operator.")
						.method_27695(class_124.field_1061, class_124.field_1067),
				false
		);

		playDingToAll(server, 0.6f);
		removeDrop(server, false);

		return true;
	}

	/**
	 * Runs at the end of every server tick.
	 */
	private static void tick(MinecraftServer server) {
		if (activeDrop == null) {
			return;
		}

		// Once unlocked the countdown stops; the removal count runs only after the real barrel is
		// opened, so an unopened unlocked drop stays until a skip or reset removes it.
		if (activeDrop.unlocked) {
			if (activeDrop.opened) {
				activeDrop.ticksAfterOpening++;

				if (activeDrop.ticksAfterOpening >= REMOVE_AFTER_OPEN_TICKS) {
					removeDrop(server, true);
				}
			}

			return;
		}

		// The order matters: the boss bar and coordinates come first, the falling visual is
		// updated next, and unlocking at zero comes last, so the final tick still updates the boss
		// bar.
		activeDrop.ticksLeft--;

		if (activeDrop.ticksLeft <= BOSSBAR_START_TICKS && activeDrop.bossBar == null) {
			createBossBar(server);
			sendCoordsRevealMessage(server);
		}

		if (activeDrop.bossBar != null) {
			updateBossBar(server);
		}

		handleFallingVisual();

		if (activeDrop.ticksLeft <= 0) {
			unlockDrop(server);
		}
	}

	/**
	 * Picks the visual stage from ticksLeft: nothing above 2400, a falling barrel from 2400 down
	 * to 1201, and a locked barrel at the real spot from 1200 down.
	 */
	private static void handleFallingVisual() {
		if (activeDrop == null || activeDrop.unlocked) {
			return;
		}

		if (activeDrop.ticksLeft <= LOCKED_ON_GROUND_TICKS) {
			if (!activeDrop.onGroundBarrelPlaced) {
				placeLockedBarrelOnGround();
			}

			return;
		}

		if (activeDrop.ticksLeft <= FALL_START_TICKS) {
			// The barrel descends one block per second from FALL_HEIGHT above the drop
			int elapsedTicks = FALL_START_TICKS - activeDrop.ticksLeft;
			// For example at 1800 left, 600 ticks have passed, so 30 blocks down and the barrel
			// sits 30 above the drop; at 1201 it is 59 down, one block above the drop.
			int blocksDown = Math.min(FALL_HEIGHT, elapsedTicks / 20);

			class_2338 visualPos = activeDrop.pos.method_10086(FALL_HEIGHT - blocksDown);
			moveVisualBarrel(visualPos);
		}
	}

	/**
	 * Moves the falling barrel by clearing every other visual barrel and then placing one at
	 * newPos, so at most one falling barrel exists; within the same second newPos is unchanged and
	 * the barrel stays.
	 */
	private static void moveVisualBarrel(class_2338 newPos) {
		class_3218 world = activeDrop.world;

		clearVisualBarrelsExcept(newPos);

		// If the target is not air, no falling barrel is shown for that tick rather than
		// overwriting the block; the real drop spot is allowed anyway.
		if (!world.method_8320(newPos).method_26215() && !newPos.equals(activeDrop.pos)) {
			activeDrop.currentVisualPos = null;
			return;
		}

		world.method_8652(newPos, class_2246.field_16328.method_9564(), 3);
		activeDrop.currentVisualPos = newPos;
		activeDrop.visualBlocks.add(newPos);
	}

	/**
	 * Iterates over a copy because entries are removed from visualBlocks inside the loop. Only
	 * blocks that are still barrels are turned into air, so a block a player placed there is kept.
	 */
	private static void clearVisualBarrelsExcept(class_2338 exceptPos) {
		if (activeDrop == null) {
			return;
		}

		class_3218 world = activeDrop.world;

		Set<class_2338> blocksToRemove = new HashSet<>(activeDrop.visualBlocks);

		for (class_2338 visualPos : blocksToRemove) {
			if (visualPos.equals(exceptPos)) {
				continue;
			}

			if (world.method_8320(visualPos).method_27852(class_2246.field_16328)) {
				world.method_8652(visualPos, class_2246.field_10124.method_9564(), 3);
			}

			activeDrop.visualBlocks.remove(visualPos);
		}
	}

	/**
	 * Same as clearVisualBarrelsExcept with the real drop spot kept, used when the barrel settles
	 * or unlocks.
	 */
	private static void clearAllVisualBarrelsExceptRealDrop() {
		if (activeDrop == null) {
			return;
		}

		class_3218 world = activeDrop.world;

		Set<class_2338> blocksToRemove = new HashSet<>(activeDrop.visualBlocks);

		for (class_2338 visualPos : blocksToRemove) {
			if (visualPos.equals(activeDrop.pos)) {
				continue;
			}

			if (world.method_8320(visualPos).method_27852(class_2246.field_16328)) {
				world.method_8652(visualPos, class_2246.field_10124.method_9564(), 3);
			}

			activeDrop.visualBlocks.remove(visualPos);
		}
	}

	/**
	 * Places the locked barrel at the real spot and spawns the name hologram; onGroundBarrelPlaced
	 * makes this run once from handleFallingVisual.
	 */
	private static void placeLockedBarrelOnGround() {
		clearAllVisualBarrelsExceptRealDrop();

		activeDrop.world.method_8652(activeDrop.pos, class_2246.field_16328.method_9564(), 3);
		activeDrop.currentVisualPos = activeDrop.pos;
		activeDrop.visualBlocks.add(activeDrop.pos);
		activeDrop.onGroundBarrelPlaced = true;

		spawnHologram();
	}

	/**
	 * Runs once per drop, from tick at zero or from a skip; the early return stops repeated
	 * unlocks from resending the messages.
	 */
	private static void unlockDrop(MinecraftServer server) {
		if (activeDrop == null || activeDrop.unlocked) {
			return;
		}

		// A skip before the ground stage still places the barrel and hologram first, so the
		// hologram exists for every unlocked drop.
		if (!activeDrop.onGroundBarrelPlaced) {
			placeLockedBarrelOnGround();
		}

		clearAllVisualBarrelsExceptRealDrop();

		activeDrop.unlocked = true;
		// The boss bar is hidden and dropped right after, so the zero left here matters only to
		// later reads of ticksLeft.
		activeDrop.ticksLeft = 0;

		placeBarrelWithLoot();

		if (activeDrop.bossBar != null) {
			activeDrop.bossBar.method_14094();
			activeDrop.bossBar = null;
		}

		class_2338 pos = activeDrop.pos;

		server.method_3760().method_43514(
				class_2561.method_43470(activeDrop.language == DropLanguage.POLISH
						? "ZRZUT ZAOPATRZENIA JEST JUŻ DOSTĘPNY!"
						: "SUPPLY DROP IS NOW AVAILABLE!")
						.method_27695(class_124.field_1060, class_124.field_1067),
				false
		);

		server.method_3760().method_43514(
				class_2561.method_43470(activeDrop.language == DropLanguage.POLISH
						? "Koordy: X: " + pos.method_10263() + " Y: " + pos.method_10264() + " Z: " + pos.method_10260()
						: "Coords: X: " + pos.method_10263() + " Y: " + pos.method_10264() + " Z: " + pos.method_10260())
						.method_27692(class_124.field_1054),
				false
		);

		playDingToAll(server, 2.0f);
	}

	/**
	 * Places a fresh barrel at the real spot and fills it from the loot list in slot order; if the
	 * barrel has fewer slots than the list has entries, the rest are not placed.
	 */
	private static void placeBarrelWithLoot() {
		class_3218 world = activeDrop.world;
		class_2338 pos = activeDrop.pos;

		world.method_8652(pos, class_2246.field_16328.method_9564(), 3);
		activeDrop.visualBlocks.add(pos);

		class_2586 blockEntity = world.method_8321(pos);

		if (blockEntity instanceof class_3719 barrel) {
			for (int i = 0; i < Math.min(barrel.method_5439(), activeDrop.loot.size()); i++) {
				barrel.method_5447(i, activeDrop.loot.get(i).method_7972());
			}

			barrel.method_5431();
			// The block is marked changed and the update is sent with the same old and new state,
			// so clients see the filled barrel.
			world.method_8413(pos, world.method_8320(pos), world.method_8320(pos), 3);
		}
	}

	/**
	 * Removes every barrel, the hologram and the boss bar, then clears activeDrop;
	 * sendDefaultMessage is true only for the timed removal after opening, while the other callers
	 * send their own message first.
	 */
	private static void removeDrop(MinecraftServer server, boolean sendDefaultMessage) {
		if (activeDrop == null) {
			return;
		}

		class_3218 world = activeDrop.world;

		// Loot left in the barrel goes with the drop. Replacing a barrel that still holds items
		// would spill them on the ground.
		if (world.method_8321(activeDrop.pos) instanceof class_3719 barrel) {
			barrel.method_5448();
		}

		// Iterates over a copy of the set; after the loop the set is cleared in one step.
		Set<class_2338> blocksToRemove = new HashSet<>(activeDrop.visualBlocks);

		for (class_2338 visualPos : blocksToRemove) {
			if (world.method_8320(visualPos).method_27852(class_2246.field_16328)) {
				world.method_8652(visualPos, class_2246.field_10124.method_9564(), 3);
			}
		}

		activeDrop.visualBlocks.clear();

		// The real spot is checked again on its own, so its barrel goes even if its position is no
		// longer in visualBlocks.
		if (world.method_8320(activeDrop.pos).method_27852(class_2246.field_16328)) {
			world.method_8652(activeDrop.pos, class_2246.field_10124.method_9564(), 3);
		}

		removeHologram();

		if (activeDrop.bossBar != null) {
			activeDrop.bossBar.method_14094();
			activeDrop.bossBar = null;
		}

		if (sendDefaultMessage) {
			server.method_3760().method_43514(
					class_2561.method_43470(activeDrop.language == DropLanguage.POLISH
							? "Zrzut zaopatrzenia zniknął."
							: "The supply drop has disappeared.")
							.method_27692(class_124.field_1080),
					false
			);
		}

		// Cleared last because the message above still reads the drop's language.
		activeDrop = null;
	}

	/**
	 * Spawns the name tag at most once per drop, centred on the block and 0.65 below its base.
	 */
	private static void spawnHologram() {
		if (activeDrop.hologram != null) {
			return;
		}

		class_3218 world = activeDrop.world;
		class_2338 pos = activeDrop.pos;

		class_1531 hologram = new class_1531(
				world,
				pos.method_10263() + 0.5,
				pos.method_10264() - 0.65,
				pos.method_10260() + 0.5
		);

		hologram.method_5648(true);
		hologram.method_5875(true);
		hologram.method_5684(true);
		hologram.method_5803(true);
		hologram.method_5880(true);
		hologram.method_5665(
				class_2561.method_43470(activeDrop.language == DropLanguage.POLISH
						? "Zrzut Zaopatrzenia"
						: "Supply Drop")
						.method_27695(class_124.field_1054, class_124.field_1067)
		);

		world.method_8649(hologram);
		activeDrop.hologram = hologram;
	}

	private static void removeHologram() {
		if (activeDrop.hologram != null) {
			activeDrop.hologram.method_31472();
			activeDrop.hologram = null;
		}
	}

	/**
	 * Creates the bar and adds the players online now; updateBossBar adds the rest each tick.
	 */
	private static void createBossBar(MinecraftServer server) {
		activeDrop.bossBar = new class_3213(
				class_2561.method_43470(activeDrop.language == DropLanguage.POLISH
						? "Zrzut Zaopatrzenia"
						: "Supply Drop")
						.method_27695(class_124.field_1054, class_124.field_1067),
				class_1259.class_1260.field_5782,
				class_1259.class_1261.field_5795
		);

		for (class_3222 player : server.method_3760().method_14571()) {
			activeDrop.bossBar.method_14088(player);
		}
	}

	private static void updateBossBar(MinecraftServer server) {
		// Adding every online player on each update lets players who join later see the bar.
		for (class_3222 player : server.method_3760().method_14571()) {
			activeDrop.bossBar.method_14088(player);
		}

		// For example 12000 ticks give 600 seconds, shown as 10:00 with progress 1.0; 6000 ticks
		// give 05:00 and 0.5.
		int secondsLeft = activeDrop.ticksLeft / 20;
		int minutes = secondsLeft / 60;
		int seconds = secondsLeft % 60;

		class_2338 pos = activeDrop.pos;

		String time = String.format("%02d:%02d", minutes, seconds);

		String bossBarText = activeDrop.language == DropLanguage.POLISH
				? "Zrzut: X " + pos.method_10263() + " Y " + pos.method_10264() + " Z " + pos.method_10260() + " | " + time
				: "Supply Drop: X " + pos.method_10263() + " Y " + pos.method_10264() + " Z " + pos.method_10260() + " | " + time;

		activeDrop.bossBar.method_5413(
				class_2561.method_43470(bossBarText)
						.method_27695(class_124.field_1054, class_124.field_1067)
		);

		// The clamp keeps progress between 0 and 1 when ticksLeft is above BOSSBAR_START_TICKS or
		// below zero.
		float progress = Math.max(0.0f, Math.min(1.0f, activeDrop.ticksLeft / (float) BOSSBAR_START_TICKS));
		activeDrop.bossBar.method_5408(progress);
	}

	/**
	 * The times command is sent first so the title and subtitle after it use those fade-in, stay
	 * and fade-out tick counts.
	 */
	private static void sendStartTitle(MinecraftServer server) {
		if (activeDrop.language == DropLanguage.POLISH) {
			runCommand(server, "title @a times 10 70 20");
			runCommand(server, "title @a subtitle {\"text\":\"Koordy za 5 minut\",\"color\":\"yellow\"}");
			runCommand(server, "title @a title {\"text\":\"ZA 15 MINUT ZRZUT!\",\"color\":\"gold\",\"bold\":true}");
		} else {
			runCommand(server, "title @a times 10 70 20");
			runCommand(server, "title @a subtitle {\"text\":\"Coords in 5 minutes\",\"color\":\"yellow\"}");
			runCommand(server, "title @a title {\"text\":\"SUPPLY DROP IN 15 MIN!\",\"color\":\"gold\",\"bold\":true}");
		}
	}

	/**
	 * Called only when the boss bar is first created, so the coordinates are announced once per
	 * drop.
	 */
	private static void sendCoordsRevealMessage(MinecraftServer server) {
		class_2338 pos = activeDrop.pos;

		server.method_3760().method_43514(
				class_2561.method_43470(activeDrop.language == DropLanguage.POLISH
						? "KOORDY ZRZUTU!"
						: "SUPPLY DROP COORDS!")
						.method_27695(class_124.field_1065, class_124.field_1067),
				false
		);

		server.method_3760().method_43514(
				class_2561.method_43470("X: " + pos.method_10263() + " Y: " + pos.method_10264() + " Z: " + pos.method_10260())
						.method_27695(class_124.field_1054, class_124.field_1067),
				false
		);

		playDingToAll(server, 1.4f);
	}

	private static void sendSkipMessage(MinecraftServer server) {
		server.method_3760().method_43514(
				class_2561.method_43470(activeDrop.language == DropLanguage.POLISH
						? "Timer Pominięty!"
						: "Timer Skipped!")
						.method_27695(class_124.field_1060, class_124.field_1067),
				false
		);

		runCommand(server, "title @a times 5 40 10");

		if (activeDrop.language == DropLanguage.POLISH) {
			runCommand(server, "title @a title {\"text\":\"Timer Pominięty!\",\"color\":\"green\",\"bold\":true}");
		} else {
			runCommand(server, "title @a title {\"text\":\"Timer Skipped!\",\"color\":\"green\",\"bold\":true}");
		}

		playDingToAll(server, 2.0f);
	}

	private static void sendSkipFiveMinutesMessage(MinecraftServer server) {
		server.method_3760().method_43514(
				class_2561.method_43470(activeDrop.language == DropLanguage.POLISH
						? "Pominięto 5 minut timera zrzutu!"
						: "Skipped 5 minutes of the supply drop timer!")
						.method_27695(class_124.field_1075, class_124.field_1067),
				false
		);

		playDingToAll(server, 1.8f);
	}

	private static void playDingToAll(MinecraftServer server, float pitch) {
		for (class_3222 player : server.method_3760().method_14571()) {
			playDingToPlayer(player, pitch);
		}
	}

	/**
	 * Sends the sound only to this player, at their own position with full volume; the pitch tells
	 * the events apart.
	 */
	private static void playDingToPlayer(class_3222 player, float pitch) {
		player.field_13987.method_14364(new class_2767(
				class_3417.field_14622,
				class_3419.field_15250,
				player.method_23317(),
				player.method_23318(),
				player.method_23321(),
				1.0f,
				pitch,
				player.method_59922().method_43055()
		));
	}

	/**
	 * Runs the command with the server's own command source, so it works without any player.
	 */
	private static void runCommand(MinecraftServer server, String command) {
		server.method_3734().method_44252(server.method_3739(), command);
	}
}
