// Stand-in for Minecraft.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.commands.Commands;
import net.minecraft.core.HolderLookup;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** A server on one world folder, with one level, its players and its commands. */
public class MinecraftServer {
    private final Path worldFolder;
    private final PlayerList playerList = new PlayerList(this);
    private final ServerLevel overworld = new ServerLevel(this);
    private final Commands commands = new Commands();
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {};

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
        try {
            Files.createDirectories(worldFolder);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Path getWorldPath(LevelResource resource) { return worldFolder.resolve(resource.id()); }

    public PlayerList getPlayerList() { return playerList; }

    public ServerLevel overworld() { return overworld; }

    public Commands getCommands() { return commands; }

    public HolderLookup.Provider registryAccess() { return registries; }

    /** One tick: the tick events around the level's clock moving on. */
    public void tickServer() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        // Only the overworld's game time moves on here, whereas the game's server also ticks its
        // levels, entities and connections every tick.
        overworld.tickTime();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
