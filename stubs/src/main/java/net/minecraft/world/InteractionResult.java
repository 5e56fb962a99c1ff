// Stand-in for Minecraft's InteractionResult: PASS lets the game's own handling run.
package net.minecraft.world;

public enum InteractionResult {
    PASS,
    SUCCESS,
    FAIL
}
