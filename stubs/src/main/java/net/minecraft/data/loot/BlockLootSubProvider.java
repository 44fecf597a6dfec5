// Stand-in for Minecraft's BlockLootSubProvider: block loot tables, one for each known block and no other.
package net.minecraft.data.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
  private final Set<Item> explosionResistant;
  private final Map<ResourceKey<LootTable>, JsonObject> map = new HashMap<>();

  protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures,
      HolderLookup.Provider registries) {
    this.explosionResistant = explosionResistant;
  }

  protected abstract void generate();

  protected Iterable<Block> getKnownBlocks() {
    return BuiltInRegistries.BLOCK.stream()::iterator;
  }

  /** One pool of one roll giving the block's item; it needs to survive an explosion unless explosion resistant. */
  protected void dropSelf(Block block) {
    var item = block.asItem();
    var entry = new JsonObject();
    entry.addProperty("type", "minecraft:item");
    entry.addProperty("name", BuiltInRegistries.ITEM.getKey(item).toString());
    var pool = new JsonObject();
    pool.addProperty("rolls", 1.0);
    pool.addProperty("bonus_rolls", 0.0);
    pool.add("entries", single(entry));
    if (!explosionResistant.contains(item)) {
      var condition = new JsonObject();
      condition.addProperty("condition", "minecraft:survives_explosion");
      pool.add("conditions", single(condition));
    }
    var table = new JsonObject();
    table.add("pools", single(pool));
    map.put(lootTable(block), table);
  }

  private static JsonArray single(JsonObject element) {
    var array = new JsonArray();
    array.add(element);
    return array;
  }

  /**
   * Always blocks/<id> here; the game uses the block's own loot table key, which can be overridden
   * or empty.
   */
  private static ResourceKey<LootTable> lootTable(Block block) {
    var id = BuiltInRegistries.BLOCK.getKey(block);
    return ResourceKey.create(Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath()));
  }

  @Override
  public void generate(BiConsumer<ResourceKey<LootTable>, JsonObject> output) {
    generate();
    // Every known block needs a table here; the game skips blocks that have no loot table.
    for (Block block : getKnownBlocks()) {
      var key = lootTable(block);
      var table = map.remove(key);
      if (table == null) {
        throw new IllegalStateException("Missing loottable '" + key.location() + "' for '" + BuiltInRegistries.BLOCK.getKey(block) + "'");
      }
      output.accept(key, table);
    }
    if (!map.isEmpty()) {
      throw new IllegalStateException("Created block loot tables for non-blocks: " + map.keySet());
    }
  }
}
