/*
 * Declares two server-to-client packets, one carrying the active whim and its remaining ticks and
 * one announcing a whim starting or ending, and registers their codecs. register must run before
 * any send, and it also hooks player join so a joining client gets the current state at once.
 * syncAll and toastAll send one shared payload to every connected player.
 */
package com.example;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class WhimNetworking {
    /**
     * Namespaced under the mod id so the channel names cannot clash with other mods.
     */
    public static final Identifier WHIM_SYNC_ID = Identifier.fromNamespaceAndPath(WeatherWhims.MOD_ID, "whim_sync");
    public static final Identifier WHIM_TOAST_ID = Identifier.fromNamespaceAndPath(WeatherWhims.MOD_ID, "whim_toast");

    public record WhimSyncPayload(String whimId, int ticksRemaining) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<WhimSyncPayload> TYPE = new CustomPacketPayload.Type<>(WHIM_SYNC_ID);
        /**
         * The wire format is a UTF-8 string followed by a VarInt, in that order, and the client
         * must decode the fields in the same order.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, WhimSyncPayload> CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, WhimSyncPayload::whimId,
                ByteBufCodecs.VAR_INT, WhimSyncPayload::ticksRemaining,
                WhimSyncPayload::new
        );

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /**
     * The starting flag tells the client whether the named whim began (true) or ended (false).
     */
    public record WhimToastPayload(String whimId, boolean starting) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<WhimToastPayload> TYPE = new CustomPacketPayload.Type<>(WHIM_TOAST_ID);
        public static final StreamCodec<RegistryFriendlyByteBuf, WhimToastPayload> CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, WhimToastPayload::whimId,
                ByteBufCodecs.BOOL, WhimToastPayload::starting,
                WhimToastPayload::new
        );

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    private WhimNetworking() {}

    public static void register() {
        // Registration is clientbound only, so these payloads can go from server to client but not
        // back.
        PayloadTypeRegistry.clientboundPlay().register(WhimSyncPayload.TYPE, WhimSyncPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(WhimToastPayload.TYPE, WhimToastPayload.CODEC);
        // A player who joins mid-whim receives the current id and ticks; an idle server sends
        // "none" with whatever tick count WhimManager reports.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> syncTo(handler.player));
    }

    /**
     * Takes a fresh snapshot from WhimManager on every call, so callers should send it soon after
     * the state changes.
     */
    public static WhimSyncPayload currentPayload() {
        WhimId active = WhimManager.getActive();
        return new WhimSyncPayload(active.id(), WhimManager.getTicksRemaining());
    }

    public static void syncTo(ServerPlayer player) {
        ServerPlayNetworking.send(player, currentPayload());
    }

    /**
     * The payload is built once outside the loop, so every player receives identical values even
     * if the state changes during the send.
     */
    public static void syncAll(MinecraftServer server) {
        WhimSyncPayload payload = currentPayload();
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            ServerPlayNetworking.send(player, payload);
        }
    }

    /**
     * NONE is skipped, so no toast is ever sent for the idle state.
     */
    public static void toastAll(MinecraftServer server, WhimId whim, boolean starting) {
        if (whim == WhimId.NONE) {
            return;
        }
        WhimToastPayload payload = new WhimToastPayload(whim.id(), starting);
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            ServerPlayNetworking.send(player, payload);
        }
    }
}
