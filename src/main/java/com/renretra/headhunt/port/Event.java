/*
 * Stands in for a Fabric event: a plain list of listeners, kept in registration order. Listeners
 * for the default phase go to normal, and those for any other phase go to early. all() gives early
 * before normal.
 */
package com.renretra.headhunt.port;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public final class Event<T> {
    public static final Identifier DEFAULT_PHASE = Identifier.fromNamespaceAndPath("fabric", "default");

    final List<T> early = new ArrayList<>();
    final List<T> normal = new ArrayList<>();

    public void register(T listener) {
        normal.add(listener);
    }

    // Ordering is not modelled: any phase other than the default dispatches before it.
    public void register(Identifier phase, T listener) {
        (phase.equals(DEFAULT_PHASE) ? normal : early).add(listener);
    }

    /**
     * Does nothing; the order between phases is fixed by all().
     */
    public void addPhaseOrdering(Identifier first, Identifier second) {
    }

    /**
     * Builds a new list, so changing the result does not touch the registered listeners.
     */
    List<T> all() {
        List<T> all = new ArrayList<>(early);
        all.addAll(normal);
        return all;
    }
}
