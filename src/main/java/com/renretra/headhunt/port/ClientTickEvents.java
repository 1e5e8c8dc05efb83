/*
 * Holds two static listener lists for the client tick, and each listener is handed the Minecraft
 * client; start listeners run before end listeners within a tick.
 */
package com.renretra.headhunt.port;

import net.minecraft.client.Minecraft;

/** Subset of Fabric's ClientTickEvents. START is driven by ClientTickEvent.Pre, END by ClientTickEvent.Post. */
public final class ClientTickEvents {
    public static final Event<StartTick> START_CLIENT_TICK = new Event<>();
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>();

    public interface StartTick {
        void onStartTick(Minecraft client);
    }

    public interface EndTick {
        void onEndTick(Minecraft client);
    }
}
