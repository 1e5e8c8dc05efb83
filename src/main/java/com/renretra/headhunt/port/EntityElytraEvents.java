package com.renretra.headhunt.port;

import net.minecraft.world.entity.LivingEntity;

/**
 * Lets listeners substitute their own elytra behaviour for an entity.
 */
public final class EntityElytraEvents {
    /** Hook for signalling custom elytra flight. */
    public interface Custom {
        boolean useCustomElytra(LivingEntity entity, boolean tick);
    }

    /** Fired to determine if an entity should use custom elytra flight. */
    public static final Event<Custom> CUSTOM = new Event<>();

    /** True if any listener opts this entity into custom elytra flight. */
    public static boolean custom(LivingEntity entity, boolean tick) {
        for (Custom listener : CUSTOM.all()) {
            // Returns at the first listener that opts in, so later listeners are not called for
            // this entity.
            if (listener.useCustomElytra(entity, tick)) return true;
        }
        // Also false when no listeners are registered.
        return false;
    }
}
