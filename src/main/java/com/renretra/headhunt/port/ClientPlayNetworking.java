/*
 * Keeps one client handler per payload type in a static map: registerGlobalReceiver stores it, and
 * the package-level receive looks it up by the payload's type and hands the payload over.
 */
package com.renretra.headhunt.port;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Fabric's ClientPlayNetworking: one receiver per payload type. */
public final class ClientPlayNetworking {
    public interface PlayPayloadHandler<T extends CustomPacketPayload> { void receive(T payload); }

    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        // A second registration for the same type overwrites the first, because HashMap.put
        // replaces the value.
        RECEIVERS.put(type, handler);
    }

    @SuppressWarnings("unchecked")
    static <T extends CustomPacketPayload> void receive(CustomPacketPayload.Type<T> type, T payload) {
        // The unchecked cast holds because registration pairs a Type<T> with a handler of that
        // same T.
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(type);
        // A type with no handler drops the payload silently.
        if (handler != null) handler.receive(payload);
    }
}
