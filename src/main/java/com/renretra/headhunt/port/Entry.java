package com.renretra.headhunt.port;

import com.renretra.headhunt.Headhunt;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * NeoForge entry point; hands the mod's initializer to the port layer.
 */
@Mod("headhunt")
public final class Entry {
    public Entry(IEventBus modBus, Dist dist) {
        // Headhunt is built inside the Runnable, so onInitialize runs when Port.setup calls it,
        // not here.
        Port.setup(modBus, dist, () -> new Headhunt().onInitialize(), () -> {});
    }
}
