// Stand-in for Minecraft's ToastManager: the toasts on screen, one per id; each shown toast is printed.
package net.minecraft.client.gui.components.toasts;

import java.util.LinkedHashMap;
import java.util.Map;

public class ToastManager {
    private final Map<SystemToast.SystemToastId, SystemToast> toasts = new LinkedHashMap<>();

    public void addOrUpdate(SystemToast.SystemToastId id, SystemToast toast) {
        toasts.put(id, toast);
        System.out.println("[toast] " + toast.text());
    }
}
