/*
 * Gives each test a new server with three joined players, since JUnit builds a new instance per
 * test method. The static config is reset before each test because tests change it.
 */
package com.renretra.headhunt;

import com.renretra.headhunt.port.Boot;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeEach;

/** A fresh server with alice, bob and carol online, and the default config. */
abstract class OnlinePlayers {
    final MinecraftServer server = Boot.server();
    final ServerPlayer alice = Boot.join(server, "alice");
    final ServerPlayer bob = Boot.join(server, "bob");
    final ServerPlayer carol = Boot.join(server, "carol");

    @BeforeEach
    void defaults() {
        Headhunt.config = new Headhunt.Config();
    }
}
