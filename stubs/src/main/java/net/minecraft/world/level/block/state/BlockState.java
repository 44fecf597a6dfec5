// Stand-in for Minecraft's BlockState: a block with a value for each of its properties; equal by value.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public final class BlockState {
  private final Block block;
  private final Map<Property<?>, Comparable<?>> values;

  public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
    this.block = block;
    this.values = values;
  }

  public Block getBlock() {
    return block;
  }

  public boolean is(Block other) {
    return block == other;
  }

  public boolean hasProperty(Property<?> property) {
    return values.containsKey(property);
  }

  public <T extends Comparable<T>> T getValue(Property<T> property) {
    if (!values.containsKey(property)) {
      throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
    }
    return cast(property);
  }

  @SuppressWarnings("unchecked")
  private <T extends Comparable<T>> T cast(Property<T> property) {
    return (T) values.get(property);
  }

  public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
    if (!values.containsKey(property)) {
      throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
    }
    var changed = new LinkedHashMap<>(values);
    changed.put(property, value);
    return new BlockState(block, changed);
  }

  /** What a player's click without an item in hand does to this block. */
  public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
    return block.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
  }

  @Override
  public boolean equals(Object o) {
    // Compares by block and values, unlike Minecraft, whose states are cached singletons compared
    // by identity; setValue here builds a new state on each call.
    return o instanceof BlockState other && block == other.block && values.equals(other.values);
  }

  @Override
  public int hashCode() {
    return block.hashCode() * 31 + values.hashCode();
  }

  @Override
  public String toString() {
    return block + values.toString();
  }
}
