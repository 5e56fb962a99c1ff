// Stand-in for Minecraft's EnvironmentAttributes: sky and fog colour, with clear-day base colours.
package net.minecraft.world.attribute;

public final class EnvironmentAttributes {
    public static final EnvironmentAttribute<Integer> SKY_COLOR = new EnvironmentAttribute<>("sky_color", 0xFF78A7FF);
    public static final EnvironmentAttribute<Integer> FOG_COLOR = new EnvironmentAttribute<>("fog_color", 0xFFC0D8FF);

    private EnvironmentAttributes() {}
}
