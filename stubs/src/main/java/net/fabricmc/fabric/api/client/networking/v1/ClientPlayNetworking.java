// Stand-in for Fabric API's ClientPlayNetworking: keeps one receiver per payload type and calls it.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static final Map<CustomPacketPayload.Type<?>, CustomPacketPayload> LAST_RECEIVED = new LinkedHashMap<>();

    private ClientPlayNetworking() {}

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(
            CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Host side: a payload decoded on the client reaches the receiver registered for its type. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void receive(CustomPacketPayload.Type<T> type, T payload) {
        LAST_RECEIVED.put(type, payload);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(type);
        if (handler != null) {
            handler.receive(payload, Minecraft::getInstance);
        }
    }

    /** Host side: the last payload of each type that reached the client. */
    public static Map<CustomPacketPayload.Type<?>, CustomPacketPayload> lastReceived() {
        return LAST_RECEIVED;
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        Minecraft client();
    }
}
