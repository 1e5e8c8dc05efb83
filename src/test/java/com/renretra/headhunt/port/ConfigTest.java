/*
 * Rewrites or deletes the config file under the boot game folder, reruns initialisation through
 * Boot.initAgain, and checks the static config that results. Each test restores the defaults
 * afterwards, so later tests are unaffected.
 */
package com.renretra.headhunt.port;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.renretra.headhunt.Headhunt;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 1: the loader constructs Entry, and the config is read, or written with the defaults. */
class ConfigTest {
    private final Path file = Boot.GAME.resolve("config/headhunt.json");

    @AfterEach
    void defaults() {
        Headhunt.config = new Headhunt.Config();
    }

    @Test
    void missingConfigIsWrittenWithTheDefaults() throws Exception {
        Files.deleteIfExists(file);
        // A missing file is recreated, holding the default values.
        Boot.initAgain();
        var written = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(0.05, written.get("mobChance").getAsDouble());
        assertEquals(3, written.get("bountyStreak").getAsInt());
        assertEquals(7, written.get("rewardDays").getAsInt());
    }

    @Test
    void partialConfigKeepsTheDefaultsForTheRest() throws Exception {
        // Only two keys are given, and the rest must keep their defaults.
        Files.writeString(file, "{\"mobChance\": 0.3, \"rewards\": false}");
        Boot.initAgain();
        assertEquals(0.3, Headhunt.config.mobChance);
        assertEquals(false, Headhunt.config.rewards);
        assertEquals(3, Headhunt.config.bountyStreak);
        assertEquals(1.0, Headhunt.config.playerChance);
    }

    @Test
    void unreadableConfigLeavesTheDefaults() throws Exception {
        // Truncated JSON here, and an empty file below, both leave the defaults untouched.
        Files.writeString(file, "{\"mobChance\": ");
        Boot.initAgain();
        assertEquals(0.05, Headhunt.config.mobChance);
        Files.writeString(file, "");
        Boot.initAgain();
        assertEquals(0.05, Headhunt.config.mobChance);
    }
}
