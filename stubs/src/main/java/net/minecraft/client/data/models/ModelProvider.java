// Stand-in for Minecraft's ModelProvider: writes item models and definitions; fails when a known block or item has none.
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public abstract class ModelProvider implements DataProvider {
  private final PackOutput.PathProvider modelPath;
  private final PackOutput.PathProvider itemPath;
  private final String modId;

  public ModelProvider(PackOutput output, String modId) {
    this.modelPath = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
    this.itemPath = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "items");
    this.modId = modId;
  }

  protected Stream<? extends Holder<Block>> getKnownBlocks() {
    return BuiltInRegistries.BLOCK.listElements().filter(h -> h.key().location().getNamespace().equals(modId));
  }

  protected Stream<? extends Holder<Item>> getKnownItems() {
    return BuiltInRegistries.ITEM.listElements().filter(h -> h.key().location().getNamespace().equals(modId));
  }

  protected abstract void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels);

  @Override
  public CompletableFuture<?> run(CachedOutput output) {
    Map<Identifier, JsonObject> models = new LinkedHashMap<>();
    Map<Item, JsonObject> items = new LinkedHashMap<>();
    registerModels(new BlockModelGenerators(), new ItemModelGenerators(items::put, models::put));
    // No block states are ever generated, so every known block is missing one.
    var blocks = getKnownBlocks().map(h -> h.unwrapKey().orElseThrow().location()).toList();
    if (!blocks.isEmpty()) {
      throw new IllegalStateException("Missing blockstate definitions for: " + blocks);
    }
    var missing = getKnownItems().filter(h -> !items.containsKey(h.value()))
        .map(h -> h.unwrapKey().orElseThrow().location()).toList();
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing item model definitions for: " + missing);
    }
    models.forEach((id, json) -> DataProvider.saveStable(output, json, modelPath.json(id)));
    items.forEach((item, json) -> DataProvider.saveStable(output, json, itemPath.json(BuiltInRegistries.ITEM.getKey(item))));
    // Minecraft's run returns a future that completes once every save has finished; this one is
    // already complete.
    return CompletableFuture.completedFuture(null);
  }

  @Override
  public String getName() {
    return "Model Definitions - " + modId;
  }
}
