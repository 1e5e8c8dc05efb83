/*
 * Collects payload types for the two play directions and registers them with NeoForge later. Each
 * register call queues a lambda in TYPES, and the static register(event) replays them all onto one
 * registrar. Serverbound payloads are routed to ServerPlayNetworking.receive and clientbound ones
 * to Port.clientReceive. A payload type registered after that event has fired is queued but not
 * replayed.
 */
package com.renretra.headhunt.port;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Porting layer for Fabric Networking API - the payload type registry
 */
public final class PayloadTypeRegistry {
    /**
     * One shared instance per direction, chosen by serverboundPlay or clientboundPlay.
     */
    private static final PayloadTypeRegistry SERVERBOUND = new PayloadTypeRegistry(true);
    private static final PayloadTypeRegistry CLIENTBOUND = new PayloadTypeRegistry(false);
    // Deferred: registered with NeoForge when the payload handler event fires.
    private static final List<Consumer<PayloadRegistrar>> TYPES = new ArrayList<>();

    private final boolean toServer;

    private PayloadTypeRegistry(boolean toServer) {this.toServer = toServer;}

    public static PayloadTypeRegistry serverboundPlay() {return SERVERBOUND;}

    public static PayloadTypeRegistry clientboundPlay() {return CLIENTBOUND;}

    /**
     * Only records the registration; the handler is bound when the NeoForge event replays TYPES.
     */
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        TYPES.add(r -> {
            if (toServer) {
                r.playToServer(type, codec, (payload, ctx) -> ServerPlayNetworking.receive(type, payload, ctx));
            } else {
                r.playToClient(type, codec, (payload, ctx) -> Port.clientReceive(type, payload));
            }
        });
    }

    // maxSize is ignored: registered like any other payload.
    public <T extends CustomPacketPayload> void registerLarge(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, int maxSize) {
        register(type, codec);
    }

    // Registers every collected payload type as optional, version "1".
    static void register(RegisterPayloadHandlersEvent e) {
        PayloadRegistrar r = e.registrar("1").optional();
        TYPES.forEach(t -> t.accept(r));
    }
}
