// Stand-in for Minecraft.
package net.minecraft.world.effect;

/** Effects are known here by their keys. */
public final class MobEffect {}
