/*
 * Block-use listener type; Port runs the early list at HIGH priority, then the normal list, and
 * the first non-PASS result cancels the right-click and becomes its result.
 */
package com.renretra.headhunt.port;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public interface UseBlockCallback {
    static final Event<UseBlockCallback> EVENT = new Event<>();

    InteractionResult interact(Player player, Level level, InteractionHand hand, BlockHitResult hitResult);
}
