// Stand-in for Minecraft's client: the local player, its level, the GUI and the pause state.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player;
    public ClientLevel level;
    public final Gui gui = new Gui();
    private final boolean paused = false;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * Always false, unlike the real client.
     */
    public boolean isPaused() {
        return paused;
    }
}
