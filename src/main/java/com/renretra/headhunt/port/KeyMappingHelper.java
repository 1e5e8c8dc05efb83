package com.renretra.headhunt.port;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    /** Collects the mapping and returns it, as Fabric would. */
    public static KeyMapping registerKeyMapping(KeyMapping key) {
        KEYS.add(key);
        return key;
    }
    /**
     * Collected here. Callers keep using the returned mapping, as with Fabric.
     */
    static final List<KeyMapping> KEYS = new ArrayList<>();
}
