// Stand-in for Minecraft's TagValueInput: a ValueInput reading from a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.nbt.CompoundTag;

public record TagValueInput(CompoundTag tag) implements ValueInput {
  /**
   * Takes only the tag; Minecraft's create also takes a problem reporter and a registry lookup.
   */
  public static ValueInput create(CompoundTag tag) {
    return new TagValueInput(tag);
  }

  @Override
  public int getIntOr(String key, int fallback) {
    return tag.getIntOr(key, fallback);
  }

  @Override
  public long getLongOr(String key, long fallback) {
    return tag.getLongOr(key, fallback);
  }

  @Override
  public double getDoubleOr(String key, double fallback) {
    return tag.getDoubleOr(key, fallback);
  }

  @Override
  public String getStringOr(String key, String fallback) {
    return tag.getStringOr(key, fallback);
  }

  @Override
  public <T> Optional<T> read(String key, Codec<T> codec) {
    return tag.contains(key) ? Optional.of(codec.decode(tag.get(key))) : Optional.empty();
  }

  @Override
  public Optional<ValueInput> child(String key) {
    return tag.getCompound(key).map(TagValueInput::new);
  }
}
