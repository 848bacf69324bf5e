/*
 * Fabric entry point: on initialization it loads the settings, registers the death and respawn
 * listeners, then logs the three settings it started with.
 */
package com.melrotec.deathcoordinates;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DeathCoordinatesMod implements ModInitializer {
    public static final String MOD_ID = "death-coordinates";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Load config eagerly, before registering the listeners.
        Config config = Config.get();
        // The listeners call Config.get() on every event, so a later reload takes effect on the
        // next death or respawn.
        DeathListener.register();
        LOGGER.info("Death Coordinates ready (enabled={}, broadcastToAll={}, giveRecoveryCompass={})",
                config.enabled, config.broadcastToAll, config.giveRecoveryCompass);
    }
}
