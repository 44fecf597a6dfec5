// Stand-in for AE2's AEBlocks: the AE2 blocks the mod names, registered with their items under "ae2" on load.
package appeng.core.definitions;

import appeng.block.AEBaseEntityBlock;
import appeng.blockentity.networking.CreativeEnergyCellBlockEntity;
import java.util.function.Function;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class AEBlocks {
  public static final BlockDefinition<Block> NOT_SO_MYSTERIOUS_CUBE = block("not_so_mysterious_cube", Block::new);
  /**
   * AE2 makes the dense energy cell its own energy cell block class; this stub makes a plain Block
   * with no block entity or stored energy.
   */
  public static final BlockDefinition<Block> DENSE_ENERGY_CELL = block("dense_energy_cell", Block::new);
  public static final BlockDefinition<AEBaseEntityBlock<CreativeEnergyCellBlockEntity>> CREATIVE_ENERGY_CELL =
      block("creative_energy_cell", AEBaseEntityBlock::new);
  public static final BlockEntityType<CreativeEnergyCellBlockEntity> CREATIVE_ENERGY_CELL_ENTITY =
      new BlockEntityType<>(CreativeEnergyCellBlockEntity::new, CREATIVE_ENERGY_CELL.block());

  static {
    BuiltInRegistries.BLOCK_ENTITY_TYPE.register(id("creative_energy_cell"), CREATIVE_ENERGY_CELL_ENTITY);
    CREATIVE_ENERGY_CELL.block().setBlockEntity(CreativeEnergyCellBlockEntity.class, CREATIVE_ENERGY_CELL_ENTITY,
        null, null);
  }

  private AEBlocks() {}

  private static Identifier id(String path) {
    return Identifier.fromNamespaceAndPath("ae2", path);
  }

  private static <T extends Block> BlockDefinition<T> block(String path,
      Function<BlockBehaviour.Properties, T> factory) {
    T block = factory.apply(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id(path))));
    BuiltInRegistries.BLOCK.register(id(path), block);
    BuiltInRegistries.ITEM.register(id(path),
        new BlockItem(block, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id(path)))));
    return new BlockDefinition<>(block);
  }
}
