// Stand-in for Minecraft.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class DataComponents {
    private static final Map<String, DataComponentType<?>> BY_NAME = new HashMap<>();

    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", Component.CODEC);
    public static final DataComponentType<ItemLore> LORE = register("lore", ItemLore.CODEC);
    public static final DataComponentType<ResolvableProfile> PROFILE = register("profile", ResolvableProfile.CODEC);
    public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = register("enchantment_glint_override", Codec.BOOL);
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", ItemEnchantments.CODEC);

    private DataComponents() {}

    /**
     * Types are kept only in this private name map here; Minecraft's register puts each type into
     * its built-in data component type registry instead.
     */
    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        DataComponentType<T> type = new DataComponentType<>("minecraft:" + name, codec);
        BY_NAME.put(type.name(), type);
        return type;
    }

    /** The type saved under this name, or null. */
    public static DataComponentType<?> byName(String name) { return BY_NAME.get(name); }
}
