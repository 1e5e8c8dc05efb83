/*
 * Lets code outside the event wiring fire the after-break listeners directly, handing the level,
 * player, position, broken block's state and block entity unchanged to each one.
 */
package com.renretra.headhunt.port;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Fires the port's events that NeoForge has no direct counterpart for. */
public final class PortHooks {
    public static void afterBreak(ServerLevel level, ServerPlayer player, BlockPos pos, BlockState state, BlockEntity blockEntity) {
        PlayerBlockBreakEvents.AFTER.all().forEach(l -> l.afterBlockBreak(level, player, pos, state, blockEntity));
    }
}
