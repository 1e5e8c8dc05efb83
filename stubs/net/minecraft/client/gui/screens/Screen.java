// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;

/** A screen: its size, set when it is opened, and its widgets. */
public class Screen {
    public int width;
    public int height;
    private final List<AbstractWidget> children = new ArrayList<>();

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        children.clear();
    }

    public List<AbstractWidget> children() { return children; }
}
