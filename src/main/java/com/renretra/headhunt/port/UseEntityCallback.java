/*
 * Entity-interaction listener type; Port calls it on each entity right-click with a null
 * hitResult, and the first non-PASS result cancels the interaction and becomes its result.
 */
package com.renretra.headhunt.port;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public interface UseEntityCallback {
    static final Event<UseEntityCallback> EVENT = new Event<>();

    InteractionResult interact(Player player, Level level, InteractionHand hand, Entity target, EntityHitResult hitResult);
}
