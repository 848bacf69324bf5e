// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;

/**
 * Allows a null server; a Minecraft ServerLevel always has one.
 */
public record ServerLevel(MinecraftServer server, ResourceKey dimension) {
    public MinecraftServer getServer() {
        return server;
    }
}
