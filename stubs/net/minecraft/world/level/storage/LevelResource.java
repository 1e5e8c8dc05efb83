// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

/** A path within the world folder. */
public record LevelResource(String id) {
    public static final LevelResource ROOT = new LevelResource(".");
}
