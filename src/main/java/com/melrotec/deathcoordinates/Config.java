package com.melrotec.deathcoordinates;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds the mod's settings, persisting them as JSON in the
 * Fabric config directory.
 */
public final class Config {
    /**
     * Pretty printing keeps the written file readable and hand-editable between reloads.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "death-coordinates.json";

    /**
     * Volatile so the unsynchronized first read in get() sees a fully built Config published by
     * another thread.
     */
    private static volatile Config current;

    /** Master toggle: when false, no coordinate messages are sent. */
    public boolean enabled = true;
    /** When true, other players see the death location too (not just the dying player). */
    public boolean broadcastToAll = false;
    /** When true, respawning players are given a recovery compass. */
    public boolean giveRecoveryCompass = false;

    /** The active configuration, loaded lazily on first use. */
    public static Config get() {
        Config value = current;
        if (value == null) {
            synchronized (Config.class) {
                // Re-checked under the lock so two threads racing past the first check create and
                // store only one instance.
                value = current;
                if (value == null) {
                    value = readOrCreate();
                    current = value;
                }
            }
        }
        return value;
    }

    /** Re-reads the config file from disk. */
    public static synchronized void reload() {
        // Replaces the whole instance, so callers holding an older Config keep seeing the old
        // values.
        current = readOrCreate();
    }

    private static Config readOrCreate() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        try {
            // A missing file is created with defaults so later edits have a template to start
            // from.
            if (!Files.exists(path)) {
                Config defaults = new Config();
                Files.createDirectories(path.getParent());
                Files.write(path, GSON.toJson(defaults).getBytes(StandardCharsets.UTF_8));
                return defaults;
            }
            String json = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
            Config parsed = GSON.fromJson(json, Config.class);
            // Gson returns null for an empty or whitespace-only file; defaults are used then
            // instead.
            return parsed != null ? parsed : new Config();
        } catch (IOException | RuntimeException e) {
            DeathCoordinatesMod.LOGGER.warn("Could not read {}, using defaults", path, e);
            return new Config();
        }
    }
}
