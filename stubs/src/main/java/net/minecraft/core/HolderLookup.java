// Stand-in for Minecraft's HolderLookup: registry lookups by registry key.
package net.minecraft.core;

import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
  interface Provider {
    <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key);
  }

  interface RegistryLookup<T> {
    Holder.Reference<T> getOrThrow(ResourceKey<T> key);

    Stream<Holder.Reference<T>> listElements();
  }
}
