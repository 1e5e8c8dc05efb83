package com.renretra.headhunt.port;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Callback for drawing onto the HUD.
 */
public interface HudRenderCallback {
    /**
     * As an interface field, this is implicitly public, static and final.
     */
    Event<HudRenderCallback> EVENT = new Event<>();

    void onHudRender(GuiGraphics graphics, DeltaTracker delta);
}
