// Stand-in for AE2's AEKey: a storable resource (item, fluid, ...) without an amount; equal by value.
package appeng.api.stacks;

import com.mojang.serialization.Codec;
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

  public abstract Identifier getId();

  public abstract Component getDisplayName();

  public abstract AEKeyType getType();

  public abstract boolean hasComponents();

  @Override
  public String toString() {
    return getId().toString();
  }
}
