// Stand-in for Minecraft.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

/** A player's connection: keeps every packet sent to the player, oldest first. */
public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    private final List<Packet> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    /**
     * Packets are only kept in the list and never leave, unlike a game connection.
     */
    public void send(Packet packet) { sent.add(packet); }

    public List<Packet> sent() { return sent; }
}
