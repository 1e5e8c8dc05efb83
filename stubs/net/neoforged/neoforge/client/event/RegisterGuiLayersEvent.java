// Stand-in for NeoForge.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/** Posted on the mod bus: the HUD's layers by id, bottom first, starting with the vanilla ones. Drawing is not modelled. */
public class RegisterGuiLayersEvent extends Event {
    private final List<Identifier> order = new ArrayList<>(List.of(VanillaGuiLayers.HOTBAR, VanillaGuiLayers.PLAYER_HEALTH, VanillaGuiLayers.FOOD_LEVEL));

    public void registerAboveAll(Identifier id, GuiLayer layer) { order.add(id); }

    public void registerBelow(Identifier other, Identifier id, GuiLayer layer) { order.add(order.indexOf(other), id); }

    public void registerAbove(Identifier other, Identifier id, GuiLayer layer) { order.add(order.indexOf(other) + 1, id); }

    public List<Identifier> getLayers() { return order; }
}
