/*
 * Registers the operator-only /weatherwhims command tree with its start, stop and status
 * subcommands, and turns each into calls on WhimManager. The start path parses the typed word
 * through WhimId.fromId and rejects NONE before it asks WhimManager to start anything. Every
 * handler reports through translatable chat keys and returns 1 on success or 0 on failure, the
 * result Brigadier hands back to the command caller. The tree is added only when the Fabric
 * registration event fires, so register must run during mod init.
 */
package com.example;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public final class WeatherWhimsCommands {
    private WeatherWhimsCommands() {}

    /**
     * Defers building the tree to the event, which may fire more than once, for example on each
     * reload; registerCommands is therefore written to rebuild the whole tree each time.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register(WeatherWhimsCommands::registerCommands);
    }

    private static void registerCommands(
            CommandDispatcher<CommandSourceStack> dispatcher,
            CommandBuildContext buildContext,
            Commands.CommandSelection selection
    ) {
        dispatcher.register(
                Commands.literal("weatherwhims")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.literal("start")
                                .then(Commands.argument("whim", StringArgumentType.word())
                                        .suggests((ctx, builder) -> {
                                            // These are only tab-completion hints, because word()
                                            // accepts any unquoted word. Aliases such as
                                            // "heat_haze" or "FROST" still parse through
                                            // WhimId.fromId even though they are not suggested.
                                            builder.suggest("pollen");
                                            builder.suggest("aurora");
                                            builder.suggest("haze");
                                            builder.suggest("mist");
                                            builder.suggest("static");
                                            builder.suggest("starfall");
                                            builder.suggest("bloom");
                                            builder.suggest("frost");
                                            builder.suggest("ember");
                                            return builder.buildFuture();
                                        })
                                        .executes(WeatherWhimsCommands::startWhim)))
                        .then(Commands.literal("stop")
                                .executes(WeatherWhimsCommands::stopWhim))
                        .then(Commands.literal("status")
                                .executes(WeatherWhimsCommands::status))
        );
    }

    /**
     * Starts the named whim, with success or failure decided by WhimManager.start.
     */
    private static int startWhim(CommandContext<CommandSourceStack> context) {
        String id = StringArgumentType.getString(context, "whim");
        WhimId whim = WhimId.fromId(id);
        CommandSourceStack source = context.getSource();
        MinecraftServer server = source.getServer();
        // An unknown word maps to NONE, so this check also blocks "none" itself from being
        // started.
        if (whim == WhimId.NONE) {
            source.sendFailure(Component.translatable("weatherwhims.command.unknown", id));
            return 0;
        }
        // A false result covers every refusal from WhimManager, and the message names the whim but
        // gives no reason.
        boolean started = WhimManager.start(server, whim, true);
        if (started) {
            // The true flag on sendSuccess broadcasts the message to other operators.
            // getTicksRemaining is read after start, so it shows the new whim's duration.
            source.sendSuccess(() -> Component.translatable("weatherwhims.command.started", whim.id(), WhimManager.getTicksRemaining()), true);
            return 1;
        }
        source.sendFailure(Component.translatable("weatherwhims.command.start_failed", whim.id()));
        return 0;
    }

    private static int stopWhim(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        // Ends the active whim through WhimManager; false means nothing was running.
        boolean stopped = WhimManager.stop(source.getServer(), true);
        if (stopped) {
            source.sendSuccess(() -> Component.translatable("weatherwhims.command.stopped"), true);
            return 1;
        }
        source.sendFailure(Component.translatable("weatherwhims.command.none_active"));
        return 0;
    }

    /**
     * Reports the current whim to the caller only, since the false flag means it is not broadcast.
     */
    private static int status(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        WhimId active = WhimManager.getActive();
        int ticks = WhimManager.getTicksRemaining();
        // A whim whose remaining ticks have reached 0 or below is shown as idle even if getActive
        // still names it.
        if (active == WhimId.NONE || ticks <= 0) {
            source.sendSuccess(() -> Component.translatable("weatherwhims.command.status_idle"), false);
        } else {
            source.sendSuccess(() -> Component.translatable("weatherwhims.command.status_active", active.id(), ticks), false);
        }
        // Status returns 1 even when idle, because reporting "nothing active" is not a failure.
        return 1;
    }
}
