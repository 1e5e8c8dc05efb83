// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** The enchantments on a stack, with their levels. */
public record ItemEnchantments(Object2IntMap<Holder<Enchantment>> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(new Object2IntOpenHashMap<>());
    /**
     * Any int is read back as a level here, whereas Minecraft's codec accepts levels from 1 to 255
     * only.
     */
    public static final Codec<ItemEnchantments> CODEC = Codec.of(e -> {
        JsonObject o = new JsonObject();
        e.levels.forEach((holder, level) -> o.addProperty(holder.key().location().toString(), level));
        return o;
    }, json -> {
        Object2IntMap<Holder<Enchantment>> levels = new Object2IntOpenHashMap<>();
        for (var e : json.getAsJsonObject().entrySet()) {
            levels.put(new Holder<>(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse(e.getKey())), null), e.getValue().getAsInt());
        }
        return new ItemEnchantments(levels);
    });

    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() { return levels.object2IntEntrySet(); }
}
