// Stand-in for AE2's AEItemKey: an item with its component patch.
package appeng.api.stacks;

import com.mojang.serialization.Codec;
import java.util.Objects;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public final class AEItemKey extends AEKey {
  public static final Codec<AEItemKey> CODEC = registryCodec(BuiltInRegistries.ITEM, AEItemKey::new, key -> key.patch);

  private final Item item;
  private final DataComponentPatch patch;

  private AEItemKey(Item item, DataComponentPatch patch) {
    this.item = item;
    this.patch = patch;
  }

  public static AEItemKey of(ItemLike item) {
    return new AEItemKey(item.asItem(), DataComponentPatch.EMPTY);
  }

  @Nullable
  public static AEItemKey of(ItemStack stack) {
    return stack.isEmpty() ? null : new AEItemKey(stack.getItem(), stack.getComponentsPatch());
  }

  public Item getItem() {
    return item;
  }

  public ItemStack toStack(int count) {
    return new ItemStack(item, count, patch);
  }

  public boolean matches(ItemStack stack) {
    return stack.is(item) && patch.equals(stack.getComponentsPatch());
  }

  @Override
  public Identifier getId() {
    return BuiltInRegistries.ITEM.getKey(item);
  }

  @Override
  public Component getDisplayName() {
    return toStack(1).getHoverName();
  }

  @Override
  public AEKeyType getType() {
    return AEKeyType.items();
  }

  @Override
  public boolean hasComponents() {
    return !patch.isEmpty();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof AEItemKey other && item == other.item && patch.equals(other.patch);
  }

  @Override
  public int hashCode() {
    return Objects.hash(item, patch);
  }
}
