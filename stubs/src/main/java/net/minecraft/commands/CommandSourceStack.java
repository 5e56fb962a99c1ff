// Stand-in for Minecraft's CommandSourceStack: who runs a command, at which permission level; feedback is
// printed as that player reads it.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, int permissionLevel) {
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /**
     * broadcastToAdmins is ignored; the game also tells operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        System.out.println(message.get().getString());
    }

    public void sendFailure(Component message) {
        System.out.println(message.getString());
    }
}
