// Stand-in for NeoForge.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Posted on the mod bus: payload types are registered here, and only here. */
public class RegisterPayloadHandlersEvent extends Event {
    /**
     * Ignores the version string, unlike NeoForge, which checks it against the other side when a
     * connection is negotiated.
     */
    public PayloadRegistrar registrar(String version) { return new PayloadRegistrar(); }
}
