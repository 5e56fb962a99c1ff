// Stand-in for Minecraft's EnvironmentAttribute: a named environment value and its base.
package net.minecraft.world.attribute;

public record EnvironmentAttribute<T>(String name, T defaultValue) {
}
