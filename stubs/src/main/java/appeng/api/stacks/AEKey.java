// Stand-in for AE2's AEKey: a storable resource (item, fluid, ...) without an amount; equal by value.
package appeng.api.stacks;

import com.mojang.serialization.Codec;
import java.util.function.BiFunction;
import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public abstract class AEKey {
  /** Saves {type, key}: the key type's id and the key as that type's codec saves it. */
  public static final Codec<AEKey> CODEC = Codec.of(key -> {
    var tag = new CompoundTag();
    tag.putString("type", key.getType().id.toString());
    tag.put("key", key.getType().codec.encode(key));
    return tag;
  }, data -> {
    var tag = (CompoundTag) data;
    return AEKeyType.byId(Identifier.parse(tag.getStringOr("type", ""))).codec.decode(tag.get("key"));
  });
  public static final StreamCodec<RegistryFriendlyByteBuf, AEKey> STREAM_CODEC = new StreamCodec<>() {
    @Override
    public AEKey decode(RegistryFriendlyByteBuf buffer) {
      return (AEKey) buffer.remove();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer, AEKey key) {
      buffer.add(key);
    }
  };

  /** Saves {id, components}: the key's registry id and its component patch. */
  static <T, K extends AEKey> Codec<K> registryCodec(Registry<T> registry, BiFunction<T, DataComponentPatch, K> factory,
      Function<K, DataComponentPatch> patch) {
    return Codec.of(key -> {
      var tag = new CompoundTag();
      tag.putString("id", key.getId().toString());
      tag.put("components", DataComponentPatch.CODEC.encode(patch.apply(key)));
      return tag;
    }, data -> {
      var tag = (CompoundTag) data;
      return factory.apply(registry.getValue(Identifier.parse(tag.getStringOr("id", ""))),
          DataComponentPatch.CODEC.decode(tag.get("components")));
    });
  }

  public abstract Identifier getId();

  public abstract Component getDisplayName();

  public abstract AEKeyType getType();

  public abstract boolean hasComponents();

  @Override
  public String toString() {
    return getId().toString();
  }
}
