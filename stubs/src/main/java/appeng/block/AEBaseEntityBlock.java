// Stand-in for AE2's AEBaseEntityBlock: a block that makes, finds and ticks its block entity.
package appeng.block;

import appeng.blockentity.AEBaseBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public class AEBaseEntityBlock<T extends AEBaseBlockEntity> extends Block implements EntityBlock {
  private Class<T> blockEntityClass;
  private BlockEntityType<T> blockEntityType;
  @Nullable
  private BlockEntityTicker<T> clientTicker;
  @Nullable
  private BlockEntityTicker<T> serverTicker;

  public AEBaseEntityBlock(BlockBehaviour.Properties props) {
    super(props);
  }

  public void setBlockEntity(Class<T> blockEntityClass, BlockEntityType<T> blockEntityType,
      @Nullable BlockEntityTicker<T> clientTicker, @Nullable BlockEntityTicker<T> serverTicker) {
    this.blockEntityClass = blockEntityClass;
    this.blockEntityType = blockEntityType;
    this.clientTicker = clientTicker;
    this.serverTicker = serverTicker;
  }

  @Nullable
  public T getBlockEntity(Level level, BlockPos pos) {
    BlockEntity be = level.getBlockEntity(pos);
    return blockEntityClass.isInstance(be) ? blockEntityClass.cast(be) : null;
  }

  @Override
  public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
    return blockEntityType.create(pos, state);
  }

  @Nullable
  @Override
  @SuppressWarnings("unchecked")
  public <E extends BlockEntity> BlockEntityTicker<E> getTicker(Level level, BlockState state,
      BlockEntityType<E> type) {
    return type == blockEntityType ? (BlockEntityTicker<E>) (level.isClientSide() ? clientTicker : serverTicker)
        : null;
  }
}
