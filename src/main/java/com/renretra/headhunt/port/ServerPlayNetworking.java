/*
 * Maps each payload type to one server-side handler; registerGlobalReceiver stores it, and the
 * package-level receive finds it and passes on the payload together with the player who sent it.
 */
package com.renretra.headhunt.port;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Fabric's ServerPlayNetworking: one receiver per payload type, handed the payload and its sender. */
public final class ServerPlayNetworking {
    public interface PlayPayloadHandler<T extends CustomPacketPayload> { void receive(T payload, ServerPlayer player); }

    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        // Registering the same type again replaces the earlier handler, because HashMap.put
        // overwrites.
        RECEIVERS.put(type, handler);
    }

    @SuppressWarnings("unchecked")
    static <T extends CustomPacketPayload> void receive(CustomPacketPayload.Type<T> type, T payload, IPayloadContext context) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(type);
        // The sender is the payload context's player cast to ServerPlayer, so this expects a
        // server-side context; a type with no handler is ignored.
        if (handler != null) handler.receive(payload, (ServerPlayer) context.player());
    }
}
