// Stand-in for Fabric API's ServerPlayNetworking: encodes a payload with its registered codec and, for the
// player with the local client, decodes it there and hands it to the client receiver.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    @SuppressWarnings("unchecked")
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        CustomPacketPayload.Type<CustomPacketPayload> type = (CustomPacketPayload.Type<CustomPacketPayload>) payload.type();
        StreamCodec<? super RegistryFriendlyByteBuf, CustomPacketPayload> codec =
                PayloadTypeRegistry.clientboundPlay().codec(type);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buf, payload);
        // Other players get nothing here, unlike Fabric, which sends to any player.
        if (player.connection.hasLocalClient) {
            ClientPlayNetworking.receive(type, codec.decode(buf));
        }
        buf.source().release();
    }
}
