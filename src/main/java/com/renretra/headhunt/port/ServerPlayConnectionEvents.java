/*
 * Offers static listener lists for a player's game connection becoming ready and for it closing;
 * both listeners receive the player's packet listener and the server, and join listeners also get
 * an untyped sender argument.
 */
package com.renretra.headhunt.port;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

/** Fabric's ServerPlayConnectionEvents; the handler is the player's connection. */
public final class ServerPlayConnectionEvents {
    public interface Join { void onPlayReady(ServerGamePacketListenerImpl handler, Object sender, MinecraftServer server); }
    public interface Disconnect { void onPlayDisconnect(ServerGamePacketListenerImpl handler, MinecraftServer server); }
    public static final Event<Join> JOIN = new Event<>();
    public static final Event<Disconnect> DISCONNECT = new Event<>();
}
