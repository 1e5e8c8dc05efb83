// Stand-in for NeoForge.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.bus.api.Event;

public class RegisterClientTooltipComponentFactoriesEvent extends Event {
    private final Map<Class<?>, Function<?, ? extends ClientTooltipComponent>> factories = new LinkedHashMap<>();

    public <T extends TooltipComponent> void register(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory) {
        factories.put(type, factory);
    }

    public Map<Class<?>, Function<?, ? extends ClientTooltipComponent>> getFactories() { return factories; }
}
