// Stand-in for NeoForge's GatherDataEvent: collects the mod's data providers and runs them into an output folder.
package net.neoforged.neoforge.data.event;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class GatherDataEvent extends Event implements IModBusEvent {
  private final PackOutput output;
  private final CompletableFuture<HolderLookup.Provider> lookupProvider =
      CompletableFuture.completedFuture(BuiltInRegistries.LOOKUP);
  private final Map<String, DataProvider> providers = new LinkedHashMap<>();

  protected GatherDataEvent(Path outputFolder) {
    this.output = new PackOutput(outputFolder);
  }

  public <T extends DataProvider> T createProvider(DataProviderFromOutput<T> factory) {
    return add(factory.create(output));
  }

  public <T extends DataProvider> T createProvider(DataProviderFromOutputLookup<T> factory) {
    return add(factory.create(output, lookupProvider));
  }

  private <T extends DataProvider> T add(T provider) {
    if (providers.putIfAbsent(provider.getName(), provider) != null) {
      throw new IllegalStateException("Duplicate provider: " + provider.getName());
    }
    return provider;
  }

  /** Runs every provider created, in order, writing under the output folder; one line per provider. */
  public List<String> runProviders() {
    // NeoForge's GatherDataEvent has no such method; here each provider runs and is joined before
    // the next starts.
    var lines = new ArrayList<String>();
    for (var provider : providers.values()) {
      int[] files = {0};
      provider.run((path, data) -> {
        files[0]++;
        CachedOutput.NO_CACHE.writeIfNeeded(path, data);
      }).join();
      lines.add(provider.getName() + ": " + files[0] + " files");
    }
    return lines;
  }

  public static class Client extends GatherDataEvent {
    public Client(Path outputFolder) {
      super(outputFolder);
    }
  }

  @FunctionalInterface
  public interface DataProviderFromOutput<T extends DataProvider> {
    T create(PackOutput output);
  }

  @FunctionalInterface
  public interface DataProviderFromOutputLookup<T extends DataProvider> {
    T create(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider);
  }
}
