// Stand-in for Minecraft.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.inventory.MenuType;

/** A menu opened for the player: its id, type and title, with the extra data the server wrote for it. */
public record ClientboundOpenScreenPacket(int containerId, MenuType<?> type, Component title, byte[] data) implements Packet {}
