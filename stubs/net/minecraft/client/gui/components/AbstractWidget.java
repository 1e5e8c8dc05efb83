// Stand-in for Minecraft: a widget is only placed on a screen here.
package net.minecraft.client.gui.components;

public class AbstractWidget {}
