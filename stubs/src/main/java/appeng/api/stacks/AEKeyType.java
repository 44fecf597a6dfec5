// Stand-in for AE2's AEKeyType: a kind of key, with the id and codec AEKey.CODEC dispatches on.
package appeng.api.stacks;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public final class AEKeyType {
  private static final Map<Identifier, AEKeyType> BY_ID = new HashMap<>();
  private static final AEKeyType ITEMS = new AEKeyType(Identifier.fromNamespaceAndPath("ae2", "item"), AEItemKey.CODEC);
  private static final AEKeyType FLUIDS = new AEKeyType(Identifier.fromNamespaceAndPath("ae2", "fluid"), AEFluidKey.CODEC);

  final Identifier id;
  final Codec<AEKey> codec;

  @SuppressWarnings("unchecked")
  public AEKeyType(Identifier id, Codec<? extends AEKey> codec) {
    this.id = id;
    this.codec = (Codec<AEKey>) codec;
    BY_ID.put(id, this);
  }

  public static AEKeyType items() {
    return ITEMS;
  }

  public static AEKeyType fluids() {
    return FLUIDS;
  }

  static AEKeyType byId(Identifier id) {
    return BY_ID.get(id);
  }
}
