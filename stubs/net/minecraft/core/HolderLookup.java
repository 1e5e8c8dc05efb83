// Stand-in for Minecraft.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    /** The game's registries as codecs and commands see them. */
    interface Provider {
        default <T> DynamicOps<T> createSerializationContext(DynamicOps<T> ops) { return ops; }

        /**
         * Never throws and the holder's value is null, while the game throws on an unknown key.
         */
        default <T> Holder<T> holderOrThrow(ResourceKey<T> key) { return new Holder<>(key, null); }
    }
}
