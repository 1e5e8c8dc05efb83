/*
 * Item-use listener type; Port stops at the first non-PASS result, cancels the right-click and
 * reports that result.
 */
package com.renretra.headhunt.port;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface UseItemCallback {
    static final Event<UseItemCallback> EVENT = new Event<>();

    InteractionResult interact(Player player, Level level, InteractionHand hand);
}
