// Stand-in for Fabric API's CommandRegistrationCallback: fired by the host with the server's dispatcher.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, buildContext, selection) -> {
        for (CommandRegistrationCallback listener : listeners) {
            listener.register(dispatcher, buildContext, selection);
        }
    });

    void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext buildContext,
            Commands.CommandSelection selection);
}
