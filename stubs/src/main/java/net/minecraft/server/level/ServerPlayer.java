// Stand-in for Minecraft's ServerPlayer: a player on the server, with its permission level, connection and
// advancement progress.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection;
    private final int permissionLevel;
    private final PlayerAdvancements advancements = new PlayerAdvancements(this);

    public ServerPlayer(ServerLevel level, String name, int permissionLevel, boolean hasLocalClient) {
        super(level, name);
        this.permissionLevel = permissionLevel;
        this.connection = new ServerGamePacketListenerImpl(this, hasLocalClient);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) level;
    }

    public PlayerAdvancements getAdvancements() {
        return advancements;
    }

    /**
     * The source here carries only the server and permission level, while Minecraft's also carries
     * the player, position, level and name.
     */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(level().getServer(), permissionLevel);
    }
}
