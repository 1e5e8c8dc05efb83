// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

/** Values by id, and the id of each value. */
public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new HashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    /**
     * An unknown id gives null here; the game's item registry, which defaults to air, gives air
     * instead.
     */
    public T getValue(Identifier id) { return byId.get(id); }

    public Identifier getKey(T value) { return ids.get(value); }
}
