/*
 * Boots the mod once, then each death test writes JSON to the shared settings file, reloads Config
 * and plays Alex dying in the Nether with Steve online, comparing every chat line and Alex's
 * inventory after respawning. The file and the static listener lists outlive each test, so each
 * death test first sets every option it relies on. Two tests call DeathMessage directly to check
 * chat styling and dimension names.
 */
package com.melrotec.deathcoordinates;

import static org.junit.jupiter.api.Assertions.*;

import example.ExampleHost;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod starts once through fabric.mod.json; the example host plays each death. */
class DeathCoordinatesTest {
    /**
     * Relative to the working directory, which is the same folder the stub FabricLoader reports as
     * its config dir.
     */
    private static final Path FILE = Path.of("config", "death-coordinates.json");
    /**
     * Alex stands at -0.5, 64.2, 10.9, and flooring gives -1, 64, 10, where truncation would have
     * given 0 for X.
     */
    private static final String DIED = "Alex: You died at X: -1 Y: 64 Z: 10 (Nether)";
    /**
     * Every option is on except enabled, so a silent death shows that enabled false overrides the
     * others.
     */
    private static final String DISABLED = "{\"enabled\": false, \"broadcastToAll\": true, \"giveRecoveryCompass\": true}";
    private static String writtenAtStart;

    @BeforeAll
    static void start() throws Exception {
        // Removed first so that startup must create the file rather than read a leftover from an
        // earlier run.
        Files.deleteIfExists(FILE);
        ExampleHost.startMods();
        writtenAtStart = Files.readString(FILE);
    }

    /**
     * The returned lines hold Alex's chat, then Steve's, then what Alex holds after respawning.
     */
    private static List<String> alexDiesWith(String settings) throws IOException {
        Files.writeString(FILE, settings);
        Config.reload();
        return ExampleHost.play("Alex", "-0.5", "64.2", "10.9", "minecraft:the_nether", "Steve");
    }

    @Test
    void startWritesTheMissingSettingsWithDefaults() {
        assertEquals("{\n  \"enabled\": true,\n  \"broadcastToAll\": false,\n  \"giveRecoveryCompass\": false\n}",
                writtenAtStart);
    }

    @Test
    void deathMessageTellsOnlyTheDyingPlayer() throws IOException {
        assertEquals(List.of(DIED, "Alex holds: []"), alexDiesWith("{}"));
    }

    @Test
    void broadcastTellsEveryOtherPlayer() throws IOException {
        assertEquals(List.of(DIED, "Steve: Alex died at X: -1 Y: 64 Z: 10 (Nether)", "Alex holds: []"),
                alexDiesWith("{\"broadcastToAll\": true}"));
    }

    @Test
    void recoveryCompassOnRespawnAfterDeath() throws IOException {
        assertEquals(List.of(DIED, "Alex holds: [recovery_compass]"), alexDiesWith("{\"giveRecoveryCompass\": true}"));
    }

    @Test
    void settingsReloadAndFallBackToDefaultsWhenEmptyOrBroken() throws IOException {
        // Each round disables the mod first, so a death message afterwards proves that the empty
        // or broken file replaced the disabled settings with defaults instead of keeping them.
        for (String json : new String[] {"", "{"}) {
            assertEquals(List.of("Alex holds: []"), alexDiesWith(DISABLED));
            assertEquals(List.of(DIED, "Alex holds: []"), alexDiesWith(json), json);
        }
    }

    @Test
    void onlyTheCoordinatesCopyOnClick() {
        MutableComponent line = (MutableComponent) DeathMessage.build(-1, 64, 10, "minecraft:the_nether");
        Style coordinates = ((MutableComponent) line.siblings.get(0)).style;
        assertEquals(Style.EMPTY.withColor(ChatFormatting.RED), line.style);
        assertEquals(ChatFormatting.AQUA, coordinates.color());
        assertEquals(new ClickEvent.CopyToClipboard("X: -1 Y: 64 Z: 10"), coordinates.clickEvent());
        assertEquals("Click to copy coordinates", ((HoverEvent.ShowText) coordinates.hoverEvent()).value().getString());
        assertEquals(Style.EMPTY.withColor(ChatFormatting.GRAY), ((MutableComponent) line.siblings.get(1)).style);
    }

    @Test
    void nothingForANonPlayerNoBroadcastWithoutAServerNoCompassWhenAlive() throws IOException {
        alexDiesWith("{\"broadcastToAll\": true, \"giveRecoveryCompass\": true}");
        MinecraftServer server = new MinecraftServer();
        ResourceKey overworld = new ResourceKey("minecraft:overworld");
        ServerPlayer steve = new ServerPlayer("Steve", new ServerLevel(server, overworld), 0, 0, 0);
        // Sam's level has no server, so a broadcast has no player list to reach.
        ServerPlayer alone = new ServerPlayer("Sam", new ServerLevel(null, overworld), 0, 0, 0);
        server.getPlayerList().getPlayers().add(steve);
        // A plain LivingEntity is not a player, so its death must message nobody.
        for (LivingEntity dying : List.of(new LivingEntity(steve.level(), 0, 0, 0), alone)) {
            ServerLivingEntityEvents.AFTER_DEATH.listeners.forEach(listener -> listener.afterDeath(dying, new DamageSource()));
        }
        // With alive true and Steve as the new player, this respawn followed no death and must not
        // give Steve a compass.
        ServerPlayerEvents.AFTER_RESPAWN.listeners.forEach(listener -> listener.afterRespawn(alone, steve, true));
        // Expected: Steve gets 0 lines, Sam gets 1 (his own death, with no broadcast to Steve),
        // and Steve's inventory stays empty.
        assertEquals(List.of(0, 1, 0), List.of(steve.chat.size(), alone.chat.size(), steve.getInventory().items.size()));
    }

    @Test
    void dimensionNames() {
        // The namespace is dropped, underscores become spaces and the first letter is capitalised,
        // so mymod:sky_realm gives Sky realm; the three vanilla dimensions have fixed short names,
        // and empty or null gives Unknown.
        assertEquals(List.of("Overworld", "Nether", "End", "Sky realm", "Deep dark", "Unknown", "Unknown"),
                Stream.of("minecraft:overworld", "minecraft:the_nether", "minecraft:the_end", "mymod:sky_realm",
                        "deep_dark", "", null).map(DeathMessage::dimensionName).toList());
    }
}
