// Stand-in for NeoForge.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

/** Where a payload came in: the player it came from, or the client's own player. */
public interface IPayloadContext {
    Player player();
}
