// Stand-in for Minecraft.
package net.minecraft.network.protocol;

/** Something sent to a player's client. */
public interface Packet {}
