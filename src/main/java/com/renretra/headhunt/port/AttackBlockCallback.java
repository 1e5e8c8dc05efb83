/*
 * Callback shape for a player attacking a block. There is one shared Event for handlers; each gets
 * the player, level, hand, block position and face, and returns an InteractionResult.
 */
package com.renretra.headhunt.port;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface AttackBlockCallback {
    Event<AttackBlockCallback> EVENT = new Event<>();
    InteractionResult interact(Player player, Level level, InteractionHand hand, BlockPos pos, Direction direction);
}
