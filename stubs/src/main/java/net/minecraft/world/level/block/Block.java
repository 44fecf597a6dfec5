// Stand-in for Minecraft's Block: its states, its item, its name and its loot-table drops.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootTable;

public class Block extends BlockBehaviour implements ItemLike {
  public static final int UPDATE_CLIENTS = 2;
  private final StateDefinition<Block, BlockState> stateDefinition;
  private BlockState defaultState;
  private final String descriptionId;

  public Block(Properties properties) {
    super(properties);
    var builder = new StateDefinition.Builder<Block, BlockState>(this);
    createBlockStateDefinition(builder);
    this.stateDefinition = builder.create(values -> new BlockState(this, values));
    this.defaultState = stateDefinition.any();
    var id = properties.id();
    // Without an id this falls back to block.unregistered, where Minecraft throws because the
    // block id is not set.
    this.descriptionId = id == null ? "block.unregistered"
        : "block." + id.location().getNamespace() + "." + id.location().getPath();
  }

  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
  }

  protected final void registerDefaultState(BlockState state) {
    this.defaultState = state;
  }

  public final BlockState defaultBlockState() {
    return defaultState;
  }

  public BlockState getStateForPlacement(BlockPlaceContext context) {
    return defaultBlockState();
  }

  @Override
  public Item asItem() {
    return Item.BY_BLOCK.getOrDefault(this, Items.AIR);
  }

  public String getDescriptionId() {
    return descriptionId;
  }

  public Component getName() {
    return Component.translatable(descriptionId);
  }

  public Holder.Reference<Block> builtInRegistryHolder() {
    return BuiltInRegistries.BLOCK.wrapAsHolder(this);
  }

  /** The drops of the block's loot table, data/<ns>/loot_table/blocks/<path>.json. */
  public static List<ItemStack> getDrops(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity) {
    // The table is named from the registry id and only that name reaches it, so no position, tool
    // or block entity can shape the drops as in Minecraft.
    Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
    return LootTable.drops(Identifier.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath()));
  }

  @Override
  public String toString() {
    return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}";
  }
}
