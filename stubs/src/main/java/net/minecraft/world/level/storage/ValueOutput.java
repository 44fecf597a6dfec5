// Stand-in for Minecraft's ValueOutput: where a block entity writes its saved data.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

public interface ValueOutput {
  void putInt(String key, int value);

  void putLong(String key, long value);

  void putDouble(String key, double value);

  void putString(String key, String value);

  <T> void store(String key, Codec<T> codec, T value);

  ValueOutput child(String key);
}
