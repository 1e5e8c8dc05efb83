// Stand-in for Minecraft.
package net.minecraft.world.inventory.tooltip;

/** Data an item shows in its tooltip. */
public interface TooltipComponent {}
