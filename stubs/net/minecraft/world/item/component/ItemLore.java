// Stand-in for Minecraft.
package net.minecraft.world.item.component;

import com.google.gson.JsonArray;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** The lines under an item's name. */
public record ItemLore(List<Component> lines) {
    /**
     * No cap on line count here, unlike Minecraft's lore codec, which allows at most 256.
     */
    public static final Codec<ItemLore> CODEC = Codec.of(lore -> {
        JsonArray a = new JsonArray();
        lore.lines.forEach(line -> a.add(Component.CODEC.write(line)));
        return a;
    }, json -> {
        List<Component> lines = new ArrayList<>();
        json.getAsJsonArray().forEach(line -> lines.add(Component.CODEC.read(line)));
        return new ItemLore(lines);
    });
}
