/*
 * Converts item stacks, with their components, to and from JSON using the game's ItemStack codec.
 * A registry-aware serialization context lets registry references resolve. write throws when
 * encoding fails, while read falls back to ItemStack.EMPTY when parsing fails.
 */
package com.renretra.headhunt;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

/** An item stack, components and all, to and from JSON. */
public final class Stacks {
    private Stacks() {
    }

    public static JsonElement write(HolderLookup.Provider registries, ItemStack stack) {
        return ItemStack.CODEC.encodeStart(registries.createSerializationContext(JsonOps.INSTANCE), stack).getOrThrow();
    }

    public static ItemStack read(HolderLookup.Provider registries, JsonElement json) {
        return ItemStack.CODEC.parse(registries.createSerializationContext(JsonOps.INSTANCE), json)
                .result().orElse(ItemStack.EMPTY);
    }

    /** Whether the stack carries a custom name. */
    static boolean renamed(ItemStack stack) {
        return stack.has(DataComponents.CUSTOM_NAME);
    }
}
