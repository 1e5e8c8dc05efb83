/*
 * Callback shape for a player attacking an entity. There is one shared Event; handlers get the
 * player, level, hand, target entity and hit result, and return an InteractionResult.
 */
package com.renretra.headhunt.port;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public interface AttackEntityCallback {
    Event<AttackEntityCallback> EVENT = new Event<>();
    InteractionResult interact(Player player, Level level, InteractionHand hand, Entity entity, EntityHitResult hitResult);
}
