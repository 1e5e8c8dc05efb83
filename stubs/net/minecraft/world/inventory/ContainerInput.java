// Stand-in for Minecraft.
package net.minecraft.world.inventory;

/** How a slot was clicked. */
public enum ContainerInput { PICKUP, QUICK_MOVE }
