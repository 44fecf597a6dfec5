// Stand-in for Minecraft's DataComponentType: a typed component with its save and network codecs.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import org.jetbrains.annotations.Nullable;

public final class DataComponentType<T> {
  @Nullable
  private final Codec<T> codec;

  private DataComponentType(@Nullable Codec<T> codec) {
    this.codec = codec;
  }

  public static <T> Builder<T> builder() {
    return new Builder<>();
  }

  /** Null for a component that is not saved. */
  @Nullable
  public Codec<T> codec() {
    return codec;
  }

  public static final class Builder<T> {
    private Codec<T> codec;

    public Builder<T> persistent(Codec<T> codec) {
      this.codec = codec;
      return this;
    }

    /**
     * The stream codec is dropped here; the game keeps it for network sync.
     */
    public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
      return this;
    }

    public DataComponentType<T> build() {
      return new DataComponentType<>(codec);
    }
  }
}
