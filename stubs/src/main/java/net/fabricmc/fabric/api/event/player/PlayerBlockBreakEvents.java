// Stand-in for Fabric API's PlayerBlockBreakEvents: AFTER, fired once a player's break removed the block.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class PlayerBlockBreakEvents {
    public static final Event<After> AFTER = new Event<>(listeners -> (level, player, pos, state, blockEntity) -> {
        for (After listener : listeners) {
            listener.afterBlockBreak(level, player, pos, state, blockEntity);
        }
    });

    private PlayerBlockBreakEvents() {}

    public interface After {
        void afterBlockBreak(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity);
    }
}
