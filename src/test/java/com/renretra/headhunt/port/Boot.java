/*
 * Sets up the mod once per JVM in a static block, then hands tests fresh servers, joined players
 * and views of what those players saw. The paths are loaded before Entry is built, so the config
 * folder lands under the temp game folder. Each server gets its own world folder under that folder
 * and registers its commands through the game bus. The helpers read sent packets and level
 * entities, so assertions see what a player would.
 */
package com.renretra.headhunt.port;

import com.mojang.authlib.GameProfile;
import com.renretra.headhunt.Headhunt;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** The mod, booted once per test run as the loader does on a client, and fresh servers for the tests. */
public final class Boot {
    /**
     * A private mod bus; tests post registration events on it to reach what Entry registered.
     */
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    public static final Path GAME = temp(null);

    static {
        // This has to come before Entry, so that the config directory resolves inside GAME.
        FMLPaths.loadAbsolutePaths(GAME);
        // Built for the client dist, so the client-side wiring is registered as well.
        new Entry(MOD_BUS, Dist.CLIENT);
        MOD_BUS.post(new RegisterEvent(Registries.BLOCK));
    }

    private Boot() {}

    /** A server on a fresh world folder, with its commands registered. */
    public static MinecraftServer server() { return server(temp(GAME)); }

    /**
     * Commands are registered for every server, because each server has its own dispatcher. A
     * server made on an existing folder reads the files the previous server left there.
     */
    public static MinecraftServer server(Path world) {
        MinecraftServer server = new MinecraftServer(world);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher(), Commands.CommandSelection.DEDICATED, new CommandBuildContext()));
        return server;
    }

    public static ServerPlayer join(MinecraftServer server, String name) {
        // The UUID is derived from the name alone, so the same name is the same player on every
        // server.
        ServerPlayer p = new ServerPlayer(server.overworld(), new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
        server.getPlayerList().placeNewPlayer(p);
        return p;
    }

    /** A line the player types, as the server runs it. */
    public static void type(ServerPlayer p, String line) throws Exception {
        p.level().getServer().getCommands().performPrefixedCommand(p.createCommandSourceStack(), line);
    }

    /** The chat lines the player was sent. */
    public static List<String> chat(ServerPlayer p) {
        // Only system chat packets count; titles and all other packets are left out.
        return p.connection.sent().stream().filter(x -> x instanceof ClientboundSystemChatPacket)
                .map(x -> ((ClientboundSystemChatPacket) x).content().getString()).toList();
    }

    /** The stacks lying in the server's level. */
    public static List<ItemStack> drops(MinecraftServer server) {
        return server.overworld().getAllEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).getItem()).toList();
    }

    /** Posts the event on the game bus; whether a listener cancelled it. */
    static boolean cancelled(Event e) { return ((ICancellableEvent) NeoForge.EVENT_BUS.post(e)).isCanceled(); }

    /** Runs Headhunt.onInitialize again, dropping the listeners it registers a second time. */
    static void initAgain() {
        // Records the list sizes before the rerun, then removes everything appended past them, so
        // the command and death listeners stay single while the config is read again.
        int commands = CommandRegistrationCallback.EVENT.normal.size();
        int deaths = ServerLivingEntityEvents.AFTER_DEATH.normal.size();
        new Headhunt().onInitialize();
        CommandRegistrationCallback.EVENT.normal.subList(commands, CommandRegistrationCallback.EVENT.normal.size()).clear();
        ServerLivingEntityEvents.AFTER_DEATH.normal.subList(deaths, ServerLivingEntityEvents.AFTER_DEATH.normal.size()).clear();
    }

    private static Path temp(Path in) {
        try {
            // With no parent it creates a top-level temp folder, and with a parent it creates a
            // world folder inside it.
            return in == null ? Files.createTempDirectory("headhunt") : Files.createTempDirectory(in, "world");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
