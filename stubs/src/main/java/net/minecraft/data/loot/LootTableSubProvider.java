// Stand-in for Minecraft's LootTableSubProvider: hands each loot table it makes, as JSON, to the output.
package net.minecraft.data.loot;

import com.google.gson.JsonObject;
import java.util.function.BiConsumer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public interface LootTableSubProvider {
  /**
   * Takes JSON here; the game passes LootTable.Builder.
   */
  void generate(BiConsumer<ResourceKey<LootTable>, JsonObject> output);
}
