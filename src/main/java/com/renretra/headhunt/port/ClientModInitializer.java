/*
 * Single-method interface for client-side setup code.
 */
package com.renretra.headhunt.port;

public interface ClientModInitializer {
    void onInitializeClient();
}
