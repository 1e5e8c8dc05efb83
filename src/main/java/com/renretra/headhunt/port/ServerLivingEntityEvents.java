/*
 * Holds after-death listeners, which Port calls at the lowest priority only for deaths in a server
 * level that no other listener canceled.
 */
package com.renretra.headhunt.port;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/** Fabric's ServerLivingEntityEvents.AFTER_DEATH. */
public final class ServerLivingEntityEvents {
    public static final Event<AfterDeath> AFTER_DEATH = new Event<>();

    public interface AfterDeath {
        void afterDeath(LivingEntity entity, DamageSource source);
    }
}
