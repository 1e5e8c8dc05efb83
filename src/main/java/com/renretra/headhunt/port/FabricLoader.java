/*
 * Answers config-folder queries through one shared instance, reading FMLPaths on every call so the
 * answer follows whatever root the paths were loaded with.
 */
package com.renretra.headhunt.port;

import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

/** Fabric's loader paths, answered from NeoForge's. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }

    /** The loader's config folder, which exists before mods start. */
    public Path getConfigDir() { return FMLPaths.CONFIGDIR.get(); }
}
