// Stand-in for Minecraft.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

/** A kind of data an item stack can carry, with the codec that saves it. */
public record DataComponentType<T>(String name, Codec<T> codec) {}
