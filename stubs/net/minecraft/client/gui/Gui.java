// Stand-in for Minecraft.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

/** The client's display: the screen open on it, if any. */
public class Gui {
    private Screen screen;

    public Screen screen() { return screen; }

    public void setScreen(Screen screen) { this.screen = screen; }
}
