// Stand-in for Minecraft.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** A registry value with its key, or a direct value with none. */
public record Holder<T>(ResourceKey<T> key, T value) {
    public static <T> Holder<T> direct(T value) { return new Holder<>(null, value); }

    public boolean is(ResourceKey<T> key) { return key.equals(this.key); }
}
