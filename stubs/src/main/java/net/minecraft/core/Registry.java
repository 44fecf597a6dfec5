// Stand-in for Minecraft's registries: ids to values in registration order, plus loaded tags.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Registry<T> implements HolderLookup.RegistryLookup<T> {
  private final ResourceKey<? extends Registry<T>> key;
  private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
  private final Map<T, Holder.Reference<T>> byValue = new HashMap<>();
  private final Map<Identifier, Set<Identifier>> tags = new HashMap<>();

  public Registry(ResourceKey<? extends Registry<T>> key) {
    this.key = key;
  }

  public ResourceKey<? extends Registry<T>> key() {
    return key;
  }

  public Holder.Reference<T> register(Identifier id, T value) {
    if (byId.containsKey(id)) {
      throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
    }
    @SuppressWarnings("unchecked")
    var holder = new Holder.Reference<>(this, ResourceKey.create((ResourceKey<Registry<T>>) key, id), value);
    byId.put(id, holder);
    // A value registered under a second id is not rejected here, unlike the game; the later id
    // wins for getKey.
    byValue.put(value, holder);
    return holder;
  }

  public Optional<T> getOptional(Identifier id) {
    return Optional.ofNullable(byId.get(id)).map(Holder.Reference::value);
  }

  /**
   * Gives null for an unknown id; the game's item and block registries are defaulted and give air.
   */
  public T getValue(Identifier id) {
    return getOptional(id).orElse(null);
  }

  public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
    return Optional.ofNullable(byId.get(key.location()));
  }

  /**
   * Null for an unregistered value; the game's defaulted registries give the default key.
   */
  public Identifier getKey(T value) {
    var holder = byValue.get(value);
    return holder == null ? null : holder.key().location();
  }

  public Holder.Reference<T> wrapAsHolder(T value) {
    var holder = byValue.get(value);
    if (holder == null) {
      throw new IllegalStateException("Unregistered value in " + key.location() + ": " + value);
    }
    return holder;
  }

  public boolean containsKey(Identifier id) {
    return byId.containsKey(id);
  }

  public Stream<T> stream() {
    return byId.values().stream().map(Holder.Reference::value);
  }

  @Override
  public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
    return get(key).orElseThrow(() -> new IllegalStateException("Missing " + key));
  }

  @Override
  public Stream<Holder.Reference<T>> listElements() {
    return byId.values().stream();
  }

  /** Replaces this registry's tags with those loaded from the data packs. */
  public void bindTags(Map<Identifier, Set<Identifier>> loaded) {
    tags.clear();
    tags.putAll(loaded);
  }

  boolean isInTag(TagKey<T> tag, Identifier id) {
    return tags.getOrDefault(tag.location(), Set.of()).contains(id);
  }
}
