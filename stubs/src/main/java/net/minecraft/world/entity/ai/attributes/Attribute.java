// Stand-in for Minecraft's Attribute: a named attribute and its base value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {
}
