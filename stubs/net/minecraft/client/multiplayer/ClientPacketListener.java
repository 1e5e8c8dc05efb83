// Stand-in for Minecraft: the client's connection, only handed on here.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {}
