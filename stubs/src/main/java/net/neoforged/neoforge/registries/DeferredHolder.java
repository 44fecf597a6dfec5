// Stand-in for NeoForge's DeferredHolder: a registry entry that resolves once its registry event has run.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
  private final ResourceKey<? extends Registry<R>> registryKey;
  private final ResourceKey<R> key;

  protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, Identifier id) {
    this.registryKey = registryKey;
    this.key = ResourceKey.create(registryKey, id);
  }

  public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, Identifier id) {
    return new DeferredHolder<>(registryKey, id);
  }

  @SuppressWarnings("unchecked")
  private Holder.Reference<R> bound() {
    var registry = (Registry<R>) BuiltInRegistries.REGISTRIES.get(registryKey);
    // An entry not yet in its registry throws IllegalStateException here; NeoForge's get throws
    // NullPointerException instead.
    return registry.get(key).orElseThrow(() -> new IllegalStateException("Registry entry not present: " + key.location()));
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    return (T) bound().value();
  }

  @Override
  public R value() {
    return get();
  }

  public Identifier getId() {
    return key.location();
  }

  public ResourceKey<R> getKey() {
    return key;
  }

  @Override
  public Optional<ResourceKey<R>> unwrapKey() {
    return Optional.of(key);
  }

  @Override
  public boolean is(TagKey<R> tag) {
    // Throws when the entry is not yet in its registry, where NeoForge returns false.
    return bound().is(tag);
  }

  @Override
  public String toString() {
    return "DeferredHolder{" + key.location() + "}";
  }
}
