// Stand-in for Minecraft's Gui: owns the toast manager.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.toasts.ToastManager;

public class Gui {
    private final ToastManager toastManager = new ToastManager();

    public ToastManager toastManager() {
        return toastManager;
    }
}
