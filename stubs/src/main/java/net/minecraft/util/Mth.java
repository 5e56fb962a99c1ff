// Stand-in for Minecraft's Mth: the math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static float sin(float radians) {
        // Exact, unlike Minecraft's table lookup, which is approximate.
        return (float) Math.sin(radians);
    }
}
