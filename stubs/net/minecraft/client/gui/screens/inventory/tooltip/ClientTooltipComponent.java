// Stand-in for Minecraft: tooltips are not drawn here, the type is only handed on.
package net.minecraft.client.gui.screens.inventory.tooltip;

public interface ClientTooltipComponent {}
