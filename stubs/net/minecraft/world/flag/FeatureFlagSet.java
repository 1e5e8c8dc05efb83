// Stand-in for Minecraft.
package net.minecraft.world.flag;

/** Feature flags are not modelled here: every set holds them all. */
public final class FeatureFlagSet {}
