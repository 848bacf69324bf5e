// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class LivingEntity {
    private final ServerLevel level;
    private final BlockPos blockPosition;

    public LivingEntity(ServerLevel level, double x, double y, double z) {
        this.level = level;
        blockPosition = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos blockPosition() {
        return blockPosition;
    }

    public ServerLevel level() {
        return level;
    }
}
