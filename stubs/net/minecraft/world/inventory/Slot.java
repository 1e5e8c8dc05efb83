// Stand-in for Minecraft.
package net.minecraft.world.inventory;

/** Slots are addressed by number here; this is the type a drag is checked against. */
public class Slot {}
