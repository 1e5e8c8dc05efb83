// Stand-in for Minecraft.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;

/** A count of one item, with the components it carries. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    /** Saves the id, the count and the components. */
    public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::toJson, ItemStack::fromJson);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }

    /**
     * An empty stack gives null here, where the game's stack gives air.
     */
    public Item getItem() { return isEmpty() ? null : item; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void grow(int amount) { count += amount; }

    public void shrink(int amount) { count -= amount; }

    public boolean is(Item item) { return !isEmpty() && this.item == item; }

    public <T> T set(DataComponentType<T> type, T value) {
        @SuppressWarnings("unchecked")
        T old = (T) (value == null ? components.remove(type) : components.put(type, value));
        return old;
    }

    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public Component getHoverName() {
        if (has(DataComponents.CUSTOM_NAME)) return get(DataComponents.CUSTOM_NAME);
        if (has(DataComponents.PROFILE)) return Component.literal(get(DataComponents.PROFILE).profile().name() + "'s Head");
        if (isEmpty()) return Component.literal("Air");
        // The name is built by title-casing the registry path, whereas the game uses the item's
        // translatable name.
        return Component.literal(Arrays.stream(BuiltInRegistries.ITEM.getKey(item).path().split("_"))
                .map(w -> Character.toUpperCase(w.charAt(0)) + w.substring(1)).collect(Collectors.joining(" ")));
    }

    public ItemEnchantments getEnchantments() {
        return has(DataComponents.ENCHANTMENTS) ? get(DataComponents.ENCHANTMENTS) : ItemEnchantments.EMPTY;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        Object2IntOpenHashMap<Holder<Enchantment>> levels = new Object2IntOpenHashMap<>(getEnchantments().levels());
        levels.put(enchantment, level);
        set(DataComponents.ENCHANTMENTS, new ItemEnchantments(levels));
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.components.equals(b.components);
    }

    private static JsonElement toJson(ItemStack stack) {
        JsonObject o = new JsonObject();
        o.addProperty("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
        // The count is written as stored, without the game codec's check that it lies from 1 to
        // 99.
        o.addProperty("count", stack.count);
        JsonObject components = new JsonObject();
        stack.components.forEach((type, value) -> components.add(type.name(), write(type, value)));
        if (components.size() > 0) o.add("components", components);
        return o;
    }

    @SuppressWarnings("unchecked")
    private static <T> JsonElement write(DataComponentType<T> type, Object value) { return type.codec().write((T) value); }

    private static ItemStack fromJson(JsonElement json) {
        JsonObject o = json.getAsJsonObject();
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(o.get("id").getAsString()));
        if (item == null) throw new IllegalArgumentException("Unknown item " + o.get("id"));
        ItemStack stack = new ItemStack(item, o.has("count") ? o.get("count").getAsInt() : 1);
        if (o.has("components")) {
            for (var e : o.getAsJsonObject("components").entrySet()) {
                DataComponentType<?> type = DataComponents.byName(e.getKey());
                if (type == null) throw new IllegalArgumentException("Unknown component " + e.getKey());
                stack.components.put(type, type.codec().read(e.getValue()));
            }
        }
        return stack;
    }
}
