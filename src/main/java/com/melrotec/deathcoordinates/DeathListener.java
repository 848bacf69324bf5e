/*
 * Hooks Fabric's server-side death and respawn events. When the mod is enabled and a player dies,
 * that player gets a styled coordinate message, and with broadcastToAll every other online player
 * gets a plain-text line. On a respawn after death with giveRecoveryCompass set, the new player
 * object receives a recovery compass.
 */
package com.melrotec.deathcoordinates;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Reacts to player death and respawn events on logical servers. */
public final class DeathListener {
    private DeathListener() {}

    public static void register() {
        ServerLivingEntityEvents.AFTER_DEATH.register(DeathListener::afterDeath);
        ServerPlayerEvents.AFTER_RESPAWN.register(DeathListener::afterRespawn);
    }

    private static void afterDeath(LivingEntity entity, DamageSource source) {
        Config config = Config.get();
        // AFTER_DEATH also fires for non-player entities, so this pattern both filters those out
        // and binds the ServerPlayer.
        if (!config.enabled || !(entity instanceof ServerPlayer player)) {
            return;
        }
        BlockPos pos = player.blockPosition();
        // A dimension id such as minecraft:the_nether, which DeathMessage turns into a display
        // name.
        String dimension = player.level().dimension().identifier().toString();

        player.sendSystemMessage(DeathMessage.build(pos.getX(), pos.getY(), pos.getZ(), dimension));

        if (config.broadcastToAll) {
            String line = DeathMessage.coordinates(pos.getX(), pos.getY(), pos.getZ())
                    + " (" + DeathMessage.dimensionName(dimension) + ")";
            broadcast(player, line);
        }
    }

    /** Tells everyone except the dying player where that player died. */
    private static void broadcast(ServerPlayer dying, String line) {
        MinecraftServer server = dying.level().getServer();
        if (server == null) {
            return;
        }
        // The component is built once and sent to each recipient; the dying player is skipped
        // because they already got the styled message.
        MutableComponent message = Component.literal(dying.getName().getString() + " died at " + line);
        for (ServerPlayer other : server.getPlayerList().getPlayers()) {
            if (other != dying) {
                other.sendSystemMessage(message);
            }
        }
    }

    private static void afterRespawn(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive) {
        Config config = Config.get();
        // alive is true for a respawn that did not follow a death, so only respawns after a death
        // can reach the compass.
        if (!config.enabled || !config.giveRecoveryCompass || alive) {
            return; // disabled, or not a death respawn
        }
        newPlayer.getInventory().add(new ItemStack(Items.RECOVERY_COMPASS));
    }
}
