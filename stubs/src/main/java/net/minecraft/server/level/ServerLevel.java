// Stand-in for Minecraft's ServerLevel: blocks by position (air elsewhere) in a loaded square of x and z
// from -32 to 32, and the particles and sounds sent to players.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level {
    public static final int LOADED_RADIUS = 32;
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 319;

    private final MinecraftServer server;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<String, Integer> soundCounts = new TreeMap<>();

    public ServerLevel(MinecraftServer server, long seed) {
        super(false, seed);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean isLoaded(BlockPos pos) {
        return Math.abs(pos.getX()) <= LOADED_RADIUS && Math.abs(pos.getZ()) <= LOADED_RADIUS
                && pos.getY() >= MIN_Y && pos.getY() <= MAX_Y;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!isLoaded(pos)) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    /** The y just above the highest solid block in the column (leaves and plants are not solid). */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // The type is ignored, unlike Minecraft, where each heightmap type counts different
        // blocks.
        for (int y = MAX_Y; y >= MIN_Y; y--) {
            if (getBlockState(new BlockPos(x, y, z)).isSolidRender()) {
                return y + 1;
            }
        }
        return MIN_Y;
    }

    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy,
            double dz, double speed) {
        countParticles(particle, count);
        // Returns the count asked for, unlike Minecraft, which returns the number of players
        // reached.
        return count;
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        soundCounts.merge(sound.name(), 1, Integer::sum);
    }

    /** Host side: the sounds played since the last call, counted by name. */
    public Map<String, Integer> takeSoundCounts() {
        Map<String, Integer> counts = new TreeMap<>(soundCounts);
        soundCounts.clear();
        return counts;
    }
}
