// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; it may lead to the local
// client.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    public final boolean hasLocalClient;

    public ServerGamePacketListenerImpl(ServerPlayer player, boolean hasLocalClient) {
        this.player = player;
        this.hasLocalClient = hasLocalClient;
    }
}
