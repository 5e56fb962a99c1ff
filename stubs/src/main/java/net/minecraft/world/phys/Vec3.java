// Stand-in for Minecraft's Vec3: a position in the world.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
    public Vec3 add(double dx, double dy, double dz) {
        return new Vec3(x + dx, y + dy, z + dz);
    }

    public double distanceTo(Vec3 other) {
        return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }
}
