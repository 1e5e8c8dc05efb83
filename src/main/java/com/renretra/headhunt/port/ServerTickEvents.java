/*
 * Holds per-tick server listeners: Port runs START_SERVER_TICK from ServerTickEvent.Pre and
 * END_SERVER_TICK from ServerTickEvent.Post, so start listeners precede end ones each tick.
 */
package com.renretra.headhunt.port;

import net.minecraft.server.MinecraftServer;

/** Subset of Fabric's ServerTickEvents. */
public final class ServerTickEvents {
    public static final Event<EndTick> END_SERVER_TICK = new Event<>();

    public static final Event<StartTick> START_SERVER_TICK = new Event<>();

    public interface EndTick {
        void onEndTick(MinecraftServer server);
    }

    public interface StartTick {
        void onStartTick(MinecraftServer server);
    }
}
