// Stand-in for Minecraft's Holder: a registered value with its key and tags.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
  T value();

  Optional<ResourceKey<T>> unwrapKey();

  boolean is(TagKey<T> tag);

  default boolean is(ResourceKey<T> key) {
    return unwrapKey().map(key::equals).orElse(false);
  }

  static <T> Holder<T> direct(T value) {
    return new Direct<>(value);
  }

  /** A holder of a value that is in no registry. */
  record Direct<T>(T value) implements Holder<T> {
    @Override
    public Optional<ResourceKey<T>> unwrapKey() {
      return Optional.empty();
    }

    @Override
    public boolean is(TagKey<T> tag) {
      return false;
    }
  }

  final class Reference<T> implements Holder<T> {
    private final Registry<T> registry;
    private final ResourceKey<T> key;
    private final T value;

    Reference(Registry<T> registry, ResourceKey<T> key, T value) {
      this.registry = registry;
      this.key = key;
      this.value = value;
    }

    @Override
    public T value() {
      return value;
    }

    public ResourceKey<T> key() {
      return key;
    }

    @Override
    public Optional<ResourceKey<T>> unwrapKey() {
      return Optional.of(key);
    }

    @Override
    public boolean is(TagKey<T> tag) {
      // Gives false before tags are bound; the game throws there instead.
      return registry.isInTag(tag, key.location());
    }

    @Override
    public String toString() {
      return "Reference{" + key.location() + "}";
    }
  }
}
