package com.renretra.headhunt.port;

/**
 * Shaped like Fabric's ModInitializer.
 */
public interface ModInitializer {
    /**
     * Called once with no arguments. Entry hands Headhunt's onInitialize to Port.setup.
     */
    void onInitialize();
}
