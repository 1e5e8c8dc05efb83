// Stand-in for NeoForge.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/** The client logging in to a server, or out of it. */
public abstract class ClientPlayerNetworkEvent extends Event {
    /**
     * This event carries no player or connection here, unlike NeoForge's LoggingIn.
     */
    public static class LoggingIn extends ClientPlayerNetworkEvent {}

    public static class LoggingOut extends ClientPlayerNetworkEvent {}
}
