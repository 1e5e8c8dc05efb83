/*
 * Collects tooltip component factories, each keyed by the tooltip component class it handles.
 * register appends an Entry to ENTRIES, and that list stays package-visible for the port layer to
 * read. Duplicate registrations are all kept.
 */
package com.renretra.headhunt.port;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

/**
 * Collects client tooltip component factories by tooltip component type.
 */
public final class ClientTooltipComponentCallback {
    public static <T extends TooltipComponent> void register(Class<T> type, Function<T, ? extends ClientTooltipComponent> factory) {
        ENTRIES.add(new Entry<>(type, factory));
    }
    static final List<Entry<?>> ENTRIES = new ArrayList<>();
    /**
     * Ties the class and the factory to the same T, so the factory gets a correctly typed
     * component.
     */
    record Entry<T extends TooltipComponent>(Class<T> type, Function<T, ? extends ClientTooltipComponent> factory) {}
}
