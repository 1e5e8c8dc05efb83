// Stand-in for Minecraft.
package net.minecraft.world.level;

/** What a block event may happen in. */
public interface LevelAccessor {}
