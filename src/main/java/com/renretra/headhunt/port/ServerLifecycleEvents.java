/*
 * Holds server lifecycle listeners; Port fires SERVER_STARTED, SERVER_STOPPING and SERVER_STOPPED
 * from NeoForge's matching server events, passing the server, so stopping listeners run before
 * stopped ones.
 */
package com.renretra.headhunt.port;

import net.minecraft.server.MinecraftServer;

/** Subset of Fabric's ServerLifecycleEvents, mapped onto the NeoForge ServerXEvent listeners. */
public final class ServerLifecycleEvents {
    public static final Event<ServerStarted> SERVER_STARTED = new Event<>();
    public static final Event<ServerStopped> SERVER_STOPPED = new Event<>();

    public static final Event<ServerStopping> SERVER_STOPPING = new Event<>();

    public interface ServerStarted {
        void onServerStarted(MinecraftServer server);
    }

    public interface ServerStopping {
        void onServerStopping(MinecraftServer server);
    }

    public interface ServerStopped {
        void onServerStopped(MinecraftServer server);
    }
}
