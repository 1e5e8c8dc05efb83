/*
 * Declares two static listener lists around a block break: listeners on one answer whether the
 * break may proceed, and listeners on the other are told afterwards; both get the level, player,
 * position, state and block entity.
 */
package com.renretra.headhunt.port;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Fabric's PlayerBlockBreakEvents. BEFORE is fired from BreakBlockEvent, AFTER from PortHooks.afterBreak. */
public final class PlayerBlockBreakEvents {
    public static final Event<Before> BEFORE = new Event<>();
    public static final Event<After> AFTER = new Event<>();

    public interface Before {
        /** Returns whether the break may go on. */
        boolean beforeBlockBreak(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity);
    }

    /**
     * Returns nothing, so these listeners cannot stop a break that has already happened.
     */
    public interface After {
        void afterBlockBreak(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity);
    }
}
