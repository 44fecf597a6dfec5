// Stand-in for Minecraft's DataComponentPatch: components set or removed against an item's defaults.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;

public record DataComponentPatch(Map<DataComponentType<?>, Optional<?>> entries) {
  public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());
  /** Saves each set component under its id with its codec (unsaved types are skipped), a removed default as "!id". */
  @SuppressWarnings("unchecked")
  public static final Codec<DataComponentPatch> CODEC = Codec.of(patch -> {
    var tag = new CompoundTag();
    patch.entries.forEach((type, value) -> {
      String id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString();
      if (value.isEmpty()) {
        // A removal is saved as true here; the game saves an empty compound.
        tag.putBoolean("!" + id, true);
      } else if (type.codec() != null) {
        tag.put(id, ((Codec<Object>) type.codec()).encode(value.get()));
      }
    });
    return tag;
  }, data -> {
    var tag = (CompoundTag) data;
    Map<DataComponentType<?>, Optional<?>> entries = new LinkedHashMap<>();
    for (String key : tag.keySet()) {
      boolean removed = key.startsWith("!");
      var type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(removed ? key.substring(1) : key));
      entries.put(type, removed ? Optional.empty() : Optional.of(type.codec().decode(tag.get(key))));
    }
    return new DataComponentPatch(entries);
  });

  public boolean isEmpty() {
    return entries.isEmpty();
  }
}
