// Stand-in for Minecraft's ValueInput: where a block entity reads its saved data back.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;

public interface ValueInput {
  int getIntOr(String key, int fallback);

  long getLongOr(String key, long fallback);

  double getDoubleOr(String key, double fallback);

  String getStringOr(String key, String fallback);

  <T> Optional<T> read(String key, Codec<T> codec);

  Optional<ValueInput> child(String key);
}
