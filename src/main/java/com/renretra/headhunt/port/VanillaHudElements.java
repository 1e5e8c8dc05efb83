package com.renretra.headhunt.port;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/** Stand-ins for Fabric's {@code VanillaHudElements} IDs, mapped to NeoForge's vanilla GUI layers. */
public final class VanillaHudElements {
    /**
     * These hold NeoForge layer IDs, so they can be used wherever a vanilla GUI layer Identifier
     * is expected.
     */
    public static final Identifier HOTBAR = VanillaGuiLayers.HOTBAR;
    public static final Identifier HEALTH_BAR = VanillaGuiLayers.PLAYER_HEALTH;
    public static final Identifier FOOD_BAR = VanillaGuiLayers.FOOD_LEVEL;
}
