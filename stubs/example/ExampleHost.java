// Example host, standing in for Fabric Loader and a Minecraft server.
package example;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;

public final class ExampleHost {
    /** Creates each main entrypoint that fabric.mod.json names and calls its onInitialize(). */
    public static void startMods() throws ReflectiveOperationException {
        // Each main entry is taken as a plain class name; Fabric Loader also accepts object
        // entries with a value and adapter, which getAsString here cannot read.
        InputStreamReader json = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"), UTF_8);
        for (JsonElement entrypoint : JsonParser.parseReader(json).getAsJsonObject()
                .getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                    .onInitialize();
        }
    }

    /** Arguments: PLAYER X Y Z DIMENSION [OTHER_PLAYER ...]. */
    public static void main(String[] args) throws Exception {
        startMods();
        play(args).forEach(System.out::println);
    }

    /** Lets PLAYER die and respawn; gives the chat each player was sent and what PLAYER then holds. */
    public static List<String> play(String... args) {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server, new ResourceKey(args[4]));
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        ServerPlayer dying = new ServerPlayer(args[0], level,
                Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]));
        players.add(dying);
        for (int i = 5; i < args.length; i++) {
            players.add(new ServerPlayer(args[i], level, 0, 0, 0));
        }

        ServerLivingEntityEvents.AFTER_DEATH.listeners.forEach(listener -> listener.afterDeath(dying, new DamageSource()));
        ServerPlayer respawned = new ServerPlayer(args[0], level, 0, 0, 0);
        ServerPlayerEvents.AFTER_RESPAWN.listeners.forEach(listener -> listener.afterRespawn(dying, respawned, false));

        List<String> lines = new ArrayList<>();
        for (ServerPlayer player : players) {
            player.chat.forEach(line -> lines.add(player.getName().getString() + ": " + line.getString()));
        }
        lines.add(args[0] + " holds: " + respawned.getInventory().items.stream().map(stack -> stack.item().name()).toList());
        return lines;
    }
}
