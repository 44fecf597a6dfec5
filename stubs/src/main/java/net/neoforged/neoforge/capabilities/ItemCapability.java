// Stand-in for NeoForge's ItemCapability: providers registered per item.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public final class ItemCapability<T, C> {
  private final Identifier name;
  private final Map<Item, ICapabilityProvider<ItemStack, C, T>> providers = new HashMap<>();

  private ItemCapability(Identifier name) {
    this.name = name;
  }

  public static <T, C> ItemCapability<T, C> create(Identifier name, Class<?> type, Class<?> contextClass) {
    return new ItemCapability<>(name);
  }

  public Identifier name() {
    return name;
  }

  void register(Item item, ICapabilityProvider<ItemStack, C, T> provider) {
    // Replaces any earlier provider for the item; NeoForge keeps them all and uses the first
    // non-null result.
    providers.put(item, provider);
  }

  @Nullable
  public T getCapability(ItemStack stack, C context) {
    var provider = providers.get(stack.getItem());
    return provider == null ? null : provider.getCapability(stack, context);
  }
}
