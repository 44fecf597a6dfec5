// Stand-in for Minecraft's TagsProvider: writes each tag built to data/<ns>/tags/<registry>/<path>.json.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagEntry;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
  private final PackOutput.PathProvider pathProvider;
  private final Registry<T> registry;
  private final CompletableFuture<HolderLookup.Provider> lookupProvider;
  private final String modId;
  private final Map<Identifier, List<TagEntry>> builders = new LinkedHashMap<>();

  protected TagsProvider(PackOutput output, Registry<T> registry, CompletableFuture<HolderLookup.Provider> lookupProvider,
      String modId) {
    this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/" + registry.key().location().getPath());
    this.registry = registry;
    this.lookupProvider = lookupProvider;
    this.modId = modId;
  }

  protected abstract void addTags(HolderLookup.Provider lookupProvider);

  protected TagAppender<T, T> tag(TagKey<T> tag) {
    return new TagAppender<>(builders.computeIfAbsent(tag.location(), id -> new ArrayList<>()), registry::getKey);
  }

  @Override
  public CompletableFuture<?> run(CachedOutput output) {
    return lookupProvider.thenAccept(registries -> {
      addTags(registries);
      // Element ids are written without checking the registry, where Minecraft's provider fails
      // when a required element is missing.
      builders.forEach((id, entries) -> {
        var values = new JsonArray();
        entries.forEach(entry -> values.add(entry.toJson()));
        var json = new JsonObject();
        json.add("values", values);
        DataProvider.saveStable(output, json, pathProvider.json(id));
      });
    });
  }

  @Override
  public String getName() {
    return "Tags for " + registry.key().location() + " mod id " + modId;
  }
}
