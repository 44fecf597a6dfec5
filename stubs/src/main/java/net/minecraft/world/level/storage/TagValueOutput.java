// Stand-in for Minecraft's TagValueOutput: a ValueOutput writing into a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;

public record TagValueOutput(CompoundTag tag) implements ValueOutput {
  /**
   * Minecraft has no argument-free create; its factories take a problem reporter.
   */
  public static TagValueOutput create() {
    return new TagValueOutput(new CompoundTag());
  }

  public CompoundTag buildResult() {
    return tag;
  }

  @Override
  public void putInt(String key, int value) {
    tag.putInt(key, value);
  }

  @Override
  public void putLong(String key, long value) {
    tag.putLong(key, value);
  }

  @Override
  public void putDouble(String key, double value) {
    tag.putDouble(key, value);
  }

  @Override
  public void putString(String key, String value) {
    tag.putString(key, value);
  }

  @Override
  public <T> void store(String key, Codec<T> codec, T value) {
    tag.put(key, codec.encode(value));
  }

  @Override
  public ValueOutput child(String key) {
    var child = new CompoundTag();
    tag.put(key, child);
    return new TagValueOutput(child);
  }
}
