// Stand-in for Minecraft's LootTableProvider: writes its sub-providers' tables to data/<ns>/loot_table/<path>.json.
package net.minecraft.data.loot;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class LootTableProvider implements DataProvider {
  private final PackOutput.PathProvider pathProvider;
  private final Set<ResourceKey<LootTable>> requiredTables;
  private final List<SubProviderEntry> subProviders;
  private final CompletableFuture<HolderLookup.Provider> registries;

  public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders,
      CompletableFuture<HolderLookup.Provider> registries) {
    this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_table");
    this.requiredTables = requiredTables;
    this.subProviders = subProviders;
    this.registries = registries;
  }

  @Override
  public CompletableFuture<?> run(CachedOutput output) {
    // No table validation here, unlike the game, which checks each table against its param set
    // before writing.
    return registries.thenAccept(lookup -> {
      var written = new HashSet<ResourceKey<LootTable>>();
      for (var entry : subProviders) {
        entry.provider().apply(lookup).generate((key, table) -> {
          // A key given twice is written twice, the last one winning; the game rejects a duplicate
          // table.
          written.add(key);
          table.addProperty("type", entry.paramSet().toString());
          table.addProperty("random_sequence", key.location().toString());
          DataProvider.saveStable(output, table, pathProvider.json(key.location()));
        });
      }
      if (!written.containsAll(requiredTables)) {
        throw new IllegalStateException("Missing built-in loot tables: " + requiredTables);
      }
    });
  }

  @Override
  public String getName() {
    return "Loot Tables";
  }

  /** The param set names the tables' type, e.g. minecraft:block. */
  public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, Identifier paramSet) {
  }
}
