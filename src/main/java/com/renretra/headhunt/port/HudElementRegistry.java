package com.renretra.headhunt.port;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;

/**
 * Fabric HUD elements, mapped onto GuiLayer ordering. Each element is kept
 * as a registration to replay on the layer registration event.
 */
public final class HudElementRegistry {
    /**
     * Nothing registers here. Each entry runs when the layer event fires, in the order added.
     */
    static final List<Consumer<RegisterGuiLayersEvent>> LAYERS = new ArrayList<>();

    public static void addLast(Identifier id, GuiLayer element) {
        LAYERS.add(e -> e.registerAboveAll(id, element));
    }

    /**
     * vanilla names the existing layer this one goes below. attachElementAfter puts it above.
     */
    public static void attachElementBefore(Identifier vanilla, Identifier id, GuiLayer element) {
        LAYERS.add(e -> e.registerBelow(vanilla, id, element));
    }

    public static void attachElementAfter(Identifier vanilla, Identifier id, GuiLayer element) {
        LAYERS.add(e -> e.registerAbove(vanilla, id, element));
    }
}
