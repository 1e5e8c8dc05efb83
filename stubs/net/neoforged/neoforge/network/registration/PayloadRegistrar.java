// Stand-in for NeoForge.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Keeps each payload type's codec and handler, per direction. A payload arriving from the other
 * side is written to bytes and read back with its codec, then handled; a type never registered
 * is dropped.
 */
public class PayloadRegistrar {
    private static final Map<CustomPacketPayload.Type<?>, Entry<?>> TO_SERVER = new HashMap<>();
    private static final Map<CustomPacketPayload.Type<?>, Entry<?>> TO_CLIENT = new HashMap<>();

    private record Entry<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {}

    /**
     * Returns this registrar unchanged, unlike NeoForge, where optional() gives a registrar whose
     * payloads the other side may lack without the connection being refused.
     */
    public PayloadRegistrar optional() { return this; }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_SERVER.put(type, new Entry<>(codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_CLIENT.put(type, new Entry<>(codec, handler));
        return this;
    }

    /** A payload the player's client sent arrives at the server. */
    public static void arriveAtServer(ServerPlayer from, CustomPacketPayload payload) {
        deliver(TO_SERVER.get(payload.type()), payload, from);
    }

    /** A payload the server sent arrives at the client of this player. */
    public static void arriveAtClient(Player player, CustomPacketPayload payload) {
        deliver(TO_CLIENT.get(payload.type()), payload, player);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(Entry<T> entry, CustomPacketPayload payload, Player player) {
        if (entry == null) return;
        RegistryFriendlyByteBuf bytes = new RegistryFriendlyByteBuf();
        entry.codec.encode(bytes, (T) payload);
        // The handler runs at once on the calling thread, while NeoForge by default runs payload
        // handlers on the main thread.
        entry.handler.handle(entry.codec.decode(new RegistryFriendlyByteBuf(bytes.array())), () -> player);
    }
}
