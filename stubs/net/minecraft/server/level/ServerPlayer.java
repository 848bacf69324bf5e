// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;

public class ServerPlayer extends LivingEntity {
    public final List<Component> chat = new ArrayList<>();
    private final String name;
    private final Inventory inventory = new Inventory();

    public ServerPlayer(String name, ServerLevel level, double x, double y, double z) {
        super(level, x, y, z);
        this.name = name;
    }

    public Component getName() {
        return Component.literal(name);
    }

    /**
     * Only records the message in chat, where Minecraft sends it to the player's client.
     */
    public void sendSystemMessage(Component message) {
        chat.add(message);
    }

    public Inventory getInventory() {
        return inventory;
    }
}
