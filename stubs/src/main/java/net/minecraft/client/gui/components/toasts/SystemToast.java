// Stand-in for Minecraft's SystemToast: a title and an optional description under a toast id.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.network.chat.Component;

public record SystemToast(Component title, Component message) {
    public static void addOrUpdate(ToastManager manager, SystemToastId id, Component title, Component message) {
        manager.addOrUpdate(id, new SystemToast(title, message));
    }

    /** The toast as the player reads it. */
    public String text() {
        return title.getString() + (message == null ? "" : " — " + message.getString());
    }

    public record SystemToastId(long displayTime) {
    }
}
