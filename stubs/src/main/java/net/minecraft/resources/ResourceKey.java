// Stand-in for Minecraft's ResourceKey: a registry id paired with an element id.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
  private static final Identifier ROOT = Identifier.withDefaultNamespace("root");
  private final Identifier registry;
  private final Identifier location;

  private ResourceKey(Identifier registry, Identifier location) {
    this.registry = registry;
    this.location = location;
  }

  public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    return new ResourceKey<>(registry.location, location);
  }

  public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier location) {
    return new ResourceKey<>(ROOT, location);
  }

  public Identifier location() {
    return location;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ResourceKey<?> other && registry.equals(other.registry) && location.equals(other.location);
  }

  @Override
  public int hashCode() {
    return registry.hashCode() * 31 + location.hashCode();
  }

  @Override
  public String toString() {
    return "ResourceKey[" + registry + " / " + location + "]";
  }
}
