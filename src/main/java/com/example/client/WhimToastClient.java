/*
 * Turns a whim id string and a start or end flag into a system toast. An id that resolves to NONE
 * produces nothing. Otherwise the title comes from a start or end translation key, and a
 * description is added only for starts. For example, show with starting false yields the end title
 * and a null message.
 */
package com.example.client;

import com.example.WhimId;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Shows a system toast when a weather whim starts or ends.
 */
public final class WhimToastClient {
    /**
     * Every whim toast shares this one id, so addOrUpdate replaces the text of a whim toast
     * already on screen instead of stacking a second one.
     */
    private static final SystemToast.SystemToastId WHIM_TOAST_ID = new SystemToast.SystemToastId(6500L);

    private WhimToastClient() {
    }

    public static void show(String whimId, boolean starting) {
        WhimId id = WhimId.fromId(whimId);
        // NONE has no translation keys, so it is dropped here, before any client lookup.
        if (id == WhimId.NONE) {
            return;
        }

        Component title = titleFor(id, starting);
        // End toasts show only the title, so the message stays null.
        Component message = starting ? descriptionFor(id) : null;
        Minecraft client = Minecraft.getInstance();
        // Guards against being called before the client instance or its GUI exists, such as early
        // in startup.
        if (client == null || client.gui == null) {
            return;
        }
        // The toast manager either adds a new toast under this id or updates the existing one in
        // place.
        SystemToast.addOrUpdate(
                client.gui.toastManager(),
                WHIM_TOAST_ID,
                title,
                message
        );
    }

    private static Component titleFor(WhimId id, boolean starting) {
        if (starting) {
            return switch (id) {
                case POLLEN_DRIFT -> Component.translatable("weatherwhims.whim.pollen.start");
                case AURORA_NIGHT -> Component.translatable("weatherwhims.whim.aurora.start");
                case HEAT_HAZE -> Component.translatable("weatherwhims.whim.haze.start");
                case MIST_MARKET -> Component.translatable("weatherwhims.whim.mist.start");
                case STATIC_SNAP -> Component.translatable("weatherwhims.whim.static.start");
                case STARFALL_SOFT -> Component.translatable("weatherwhims.whim.starfall.start");
                case BLOOM_BURST -> Component.translatable("weatherwhims.whim.bloom.start");
                case FROST_WHISPER -> Component.translatable("weatherwhims.whim.frost.start");
                case EMBER_GALE -> Component.translatable("weatherwhims.whim.ember.start");
                // A switch over an enum used as a value must cover every constant, so NONE needs
                // an arm even though show has already filtered it out.
                case NONE -> Component.empty();
            };
        }
        return switch (id) {
            case POLLEN_DRIFT -> Component.translatable("weatherwhims.whim.pollen.end");
            case AURORA_NIGHT -> Component.translatable("weatherwhims.whim.aurora.end");
            case HEAT_HAZE -> Component.translatable("weatherwhims.whim.haze.end");
            case MIST_MARKET -> Component.translatable("weatherwhims.whim.mist.end");
            case STATIC_SNAP -> Component.translatable("weatherwhims.whim.static.end");
            case STARFALL_SOFT -> Component.translatable("weatherwhims.whim.starfall.end");
            case BLOOM_BURST -> Component.translatable("weatherwhims.whim.bloom.end");
            case FROST_WHISPER -> Component.translatable("weatherwhims.whim.frost.end");
            case EMBER_GALE -> Component.translatable("weatherwhims.whim.ember.end");
            case NONE -> Component.empty();
        };
    }

    private static Component descriptionFor(WhimId id) {
        return switch (id) {
            case POLLEN_DRIFT -> Component.translatable("weatherwhims.whim.pollen.desc");
            case AURORA_NIGHT -> Component.translatable("weatherwhims.whim.aurora.desc");
            case HEAT_HAZE -> Component.translatable("weatherwhims.whim.haze.desc");
            case MIST_MARKET -> Component.translatable("weatherwhims.whim.mist.desc");
            case STATIC_SNAP -> Component.translatable("weatherwhims.whim.static.desc");
            case STARFALL_SOFT -> Component.translatable("weatherwhims.whim.starfall.desc");
            case BLOOM_BURST -> Component.translatable("weatherwhims.whim.bloom.desc");
            case FROST_WHISPER -> Component.translatable("weatherwhims.whim.frost.desc");
            case EMBER_GALE -> Component.translatable("weatherwhims.whim.ember.desc");
            // Returns null rather than an empty component, which is the same no-message value that
            // show uses for end toasts.
            case NONE -> null;
        };
    }
}
