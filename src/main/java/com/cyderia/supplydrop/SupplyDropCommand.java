/*
 * Builds one operator-only command tree twice: /zrzut answers in Polish and /supplydrop in
 * English. Both are registered when the command registration event fires. Each literal subcommand
 * passes its source to SupplyDropManager and replies only when the manager reports that nothing
 * was done. The position argument instead opens the loot GUI, which hands the drop to the manager
 * once it is closed. The language value chosen here fixes every message and is also passed on to
 * the manager and the GUI.
 */
package com.cyderia.supplydrop;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_12086;
import net.minecraft.class_12094;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class SupplyDropCommand {
	
	/**
	 * Calling this only subscribes the listener. The tree is added to a dispatcher only when the
	 * event actually fires.
	 */
	public static void register() {
CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->registerCommand(dispatcher));
}

	private static void registerCommand(CommandDispatcher<class_2168> dispatcher){
		// Both names get the same tree and differ only in the language value baked into it.
		dispatcher.register(createCommand("zrzut", SupplyDropManager.DropLanguage.POLISH));
		dispatcher.register(createCommand("supplydrop", SupplyDropManager.DropLanguage.ENGLISH));
	}

	private static LiteralArgumentBuilder<class_2168> createCommand(String commandName, SupplyDropManager.DropLanguage language) {
		// The permission check sits on the root literal, so no subcommand runs without it. The
		// skip and skip5 handlers return 1 even when the manager reports nothing to skip. Only a
		// red message tells the user that nothing happened.
		return class_2170.method_9247(commandName).requires(SupplyDropCommand::hasOpPermission).then(class_2170.method_9247("skip").executes(context -> {
					boolean skipped = SupplyDropManager.skipTimer(context.getSource().method_9211());
					if (!skipped) {
						context.getSource().method_9226(() ->class_2561.method_43470(language == SupplyDropManager.DropLanguage.POLISH ?"Nie ma aktywnego zrzutu do pominięcia." : "There is no active supply drop to skip.").method_27692(class_124.field_1061), false);
					}
					return 1;
				})).then(class_2170.method_9247("skip5").executes(context -> {
					boolean skipped = SupplyDropManager.skipFiveMinutes(context.getSource().method_9211());
					if (!skipped) {
						context.getSource().method_9226(() ->class_2561.method_43470(language == SupplyDropManager.DropLanguage.POLISH ?"Nie ma aktywnego timera 5 minut do pominięcia." : "There is no active 5-minute timer to skip.").method_27692(class_124.field_1061), false);
					}
					return 1;
				})).then(class_2170.method_9247("reset").executes(context -> {
					// reset and cancel both call forceReset with the same arguments. They differ
					// only in the wording of the failure message.
					boolean reset = SupplyDropManager.forceReset(context.getSource().method_9211(), language);
					if (!reset) {
						context.getSource().method_9226(() ->class_2561.method_43470(language == SupplyDropManager.DropLanguage.POLISH ?"Nie ma aktywnego zrzutu do zresetowania." : "There is no active supply drop to reset.").method_27692(class_124.field_1061), false);
					}
					return 1;
				})).then(class_2170.method_9247("cancel").executes(context -> {
					boolean reset = SupplyDropManager.forceReset(context.getSource().method_9211(), language);
					if (!reset) {
						context.getSource().method_9226(() ->class_2561.method_43470(language == SupplyDropManager.DropLanguage.POLISH ?"Nie ma aktywnego zrzutu do anulowania." : "There is no active supply drop to cancel.").method_27692(class_124.field_1061), false);
					}
					return 1;
				})).then(class_2170.method_9244("pos", class_2262.method_9698()).executes(context -> {
					// If the source has no player, getPlayer throws and the command stops before
					// the position is read.
					class_3222 player = getPlayer(context.getSource());
					class_2338 pos = class_2262.method_48299(context, "pos");
					// An active drop is checked only here, when the GUI is about to open.
					// Returning 0 reports failure to the dispatcher, unlike the other branches,
					// which always return 1.
					if (SupplyDropManager.hasActiveDrop()) {
						player.method_7353(class_2561.method_43470(language == SupplyDropManager.DropLanguage.POLISH ?"Jest już aktywny zrzut. Użyj /zrzut reset, jeśli coś się zbugowało." : "A supply drop is already active. Use /supplydrop reset if something bugged out.").method_27692(class_124.field_1061), false);
						return 0;
					}
					SupplyDropGui.open(player, pos, language);
					return 1;
				}));
	}

	/**
	 * A source whose permission object is not a class_12086 is refused outright. Otherwise the
	 * result depends only on its method_75028 check against field_63198.
	 */
	private static boolean hasOpPermission(class_2168 source) {
		if (source.method_75037() instanceof class_12086 permission) {
			return permission.method_75009().method_75028(class_12094.field_63198);
		}
		return false;
	}

	/**
	 * The method is declared to throw so that the CommandSyntaxException from method_9207 reaches
	 * Brigadier and is reported as a command error.
	 */
	private static class_3222 getPlayer(class_2168 source) throws CommandSyntaxException {
		return source.method_9207();
	}
}
