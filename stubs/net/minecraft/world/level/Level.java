// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A world: its clock, its random source and its block entities. */
public class Level implements LevelAccessor {
    private final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected long gameTime;

    /** Game time in ticks; a day is 24000. */
    public long getGameTime() { return gameTime; }

    public RandomSource getRandom() { return random; }

    /**
     * This is just a map lookup, without Minecraft's chunk and position checks.
     */
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void setBlockEntity(BlockEntity blockEntity) { blockEntities.put(blockEntity.getBlockPos(), blockEntity); }
}
