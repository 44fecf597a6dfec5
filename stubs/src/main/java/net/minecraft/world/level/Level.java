// Stand-in for Minecraft's Level: blocks, block entities and their tickers, capabilities and dropped items.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;
import org.jetbrains.annotations.Nullable;

public class Level {
  private final boolean clientSide;
  private final Map<BlockPos, BlockState> blocks = new HashMap<>();
  private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
  /** The item entities spawned in the level, as their stacks. */
  private final List<ItemStack> droppedItems = new ArrayList<>();

  public Level(boolean clientSide) {
    this.clientSide = clientSide;
  }

  public boolean isClientSide() {
    return clientSide;
  }

  public HolderLookup.Provider registryAccess() {
    return BuiltInRegistries.LOOKUP;
  }

  public BlockState getBlockState(BlockPos pos) {
    return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
  }

  @Nullable
  public BlockEntity getBlockEntity(BlockPos pos) {
    return blockEntities.get(pos);
  }

  /** Sets the state; a new block replaces the block entity, the same block keeps it with the new state. */
  public boolean setBlock(BlockPos pos, BlockState state, int flags) {
    // Flags are ignored and no neighbours are updated here; Minecraft also returns false when the
    // state is already set, where this always returns true.
    BlockState old = getBlockState(pos);
    BlockEntity be = blockEntities.get(pos);
    if (old.getBlock() != state.getBlock()) {
      if (be != null) {
        be.preRemoveSideEffects(pos, old);
        be.setRemoved();
        blockEntities.remove(pos);
      }
      be = state.getBlock() instanceof EntityBlock entityBlock ? entityBlock.newBlockEntity(pos, state) : null;
      if (be != null) {
        be.setLevel(this);
        blockEntities.put(pos, be);
      }
    } else if (be != null) {
      be.setBlockState(state);
    }
    blocks.put(pos, state);
    return true;
  }

  public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
    return setBlock(pos, state, 3);
  }

  /** Breaks the block: its loot-table drops when asked, then what its block entity drops on removal. */
  public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
    BlockState state = getBlockState(pos);
    if (state.is(Blocks.AIR)) {
      return false;
    }
    if (dropBlock) {
      Block.getDrops(state, this, pos, getBlockEntity(pos)).forEach(stack -> addDroppedItem(pos, stack));
    }
    // No particles, sound or experience come from breaking here, unlike Minecraft.
    return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
  }

  public void addDroppedItem(BlockPos pos, ItemStack stack) {
    if (!stack.isEmpty()) {
      droppedItems.add(stack);
    }
  }

  public List<ItemStack> getDroppedItems() {
    return droppedItems;
  }

  @Nullable
  public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable C context) {
    return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
  }

  /** Runs the ticker of every block entity whose block hands one out. */
  @SuppressWarnings("unchecked")
  public void tickBlockEntities() {
    for (BlockEntity be : List.copyOf(blockEntities.values())) {
      BlockState state = getBlockState(be.getBlockPos());
      if (!be.isRemoved() && state.getBlock() instanceof EntityBlock entityBlock) {
        var ticker = (BlockEntityTicker<BlockEntity>) entityBlock.getTicker(this, state, be.getType());
        if (ticker != null) {
          ticker.tick(this, be.getBlockPos(), state, be);
        }
      }
    }
  }
}
