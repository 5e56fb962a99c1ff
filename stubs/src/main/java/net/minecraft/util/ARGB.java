// Stand-in for Minecraft's ARGB: packing, unpacking and mixing 0xAARRGGBB colours.
package net.minecraft.util;

public final class ARGB {
    private ARGB() {}

    public static int color(int alpha, int red, int green, int blue) {
        return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
    }

    public static int color(int red, int green, int blue) {
        return color(255, red, green, blue);
    }

    public static int colorFromFloat(float alpha, float red, float green, float blue) {
        return color(Math.round(alpha * 255), Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255));
    }

    public static int alpha(int color) {
        return color >>> 24;
    }

    public static int red(int color) {
        return color >> 16 & 0xFF;
    }

    public static int green(int color) {
        return color >> 8 & 0xFF;
    }

    public static int blue(int color) {
        return color & 0xFF;
    }

    /** Mixes two colours channel by channel in sRGB: factor 0 gives the first, 1 the second. */
    public static int srgbLerp(float factor, int from, int to) {
        return color(lerp(factor, alpha(from), alpha(to)), lerp(factor, red(from), red(to)),
                lerp(factor, green(from), green(to)), lerp(factor, blue(from), blue(to)));
    }

    /**
     * This stub rounds to the nearest value, unlike Minecraft's Mth.lerpInt, which floors, so
     * factor 0.5 from 0 to 255 gives 128 here and 127 there.
     */
    private static int lerp(float factor, int from, int to) {
        return Math.round(from + factor * (to - from));
    }
}
