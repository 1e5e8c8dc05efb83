// Stand-in for Minecraft.
package net.minecraft.client;

/** A named key binding. */
public record KeyMapping(String name, int key) {}
