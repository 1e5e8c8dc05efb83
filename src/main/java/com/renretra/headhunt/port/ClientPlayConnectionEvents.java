/*
 * Holds two client connection events, one for disconnect and one for join. Each has its own
 * listener interface and a shared Event; the join sender is typed as Object.
 */
package com.renretra.headhunt.port;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;

public final class ClientPlayConnectionEvents {
    public interface Disconnect { void onPlayDisconnect(ClientPacketListener handler, Minecraft client); }
    public interface Join { void onPlayReady(ClientPacketListener handler, Object sender, Minecraft client); }
    public static final Event<Disconnect> DISCONNECT = new Event<>();
    public static final Event<Join> JOIN = new Event<>();
}
