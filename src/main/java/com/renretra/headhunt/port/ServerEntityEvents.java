/*
 * Holds entity-load listeners, which Port calls whenever an entity joins a server level and never
 * for client levels.
 */
package com.renretra.headhunt.port;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/** Fabric's ServerEntityEvents.ENTITY_LOAD. */
public final class ServerEntityEvents {
    public static final Event<Load> ENTITY_LOAD = new Event<>();

    public interface Load {
        void onLoad(Entity entity, ServerLevel level);
    }
}
