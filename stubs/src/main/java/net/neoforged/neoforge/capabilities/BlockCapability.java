// Stand-in for NeoForge's BlockCapability: providers registered per block entity type.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public final class BlockCapability<T, C> {
  private final Identifier name;
  private final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> providers = new HashMap<>();

  private BlockCapability(Identifier name) {
    this.name = name;
  }

  public static <T, C> BlockCapability<T, C> create(Identifier name, Class<?> type, Class<?> contextClass) {
    return new BlockCapability<>(name);
  }

  public static <T> BlockCapability<T, Direction> createSided(Identifier name, Class<?> type) {
    return new BlockCapability<>(name);
  }

  public static <T> BlockCapability<T, Void> createVoid(Identifier name, Class<?> type) {
    return new BlockCapability<>(name);
  }

  public Identifier name() {
    return name;
  }

  @SuppressWarnings("unchecked")
  <BE extends BlockEntity> void register(BlockEntityType<BE> type, ICapabilityProvider<? super BE, C, T> provider) {
    providers.put(type, (ICapabilityProvider<BlockEntity, C, T>) provider);
  }

  @Nullable
  public T getCapability(Level level, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, C context) {
    // Providers are found only by block entity type, so a null block entity gives null; NeoForge
    // also looks up providers registered by block.
    var provider = blockEntity == null ? null : providers.get(blockEntity.getType());
    return provider == null ? null : provider.getCapability(blockEntity, context);
  }
}
