// Stand-in for Minecraft's Item: default components from its properties, a name from its id.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
  public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

  private final Map<DataComponentType<?>, Object> components;
  private final String descriptionId;

  public Item(Properties properties) {
    this.components = Map.copyOf(properties.components);
    // Without an id this falls back to item.unregistered, where Minecraft throws because the item
    // id is not set.
    this.descriptionId = properties.id == null ? "item.unregistered"
        : "item." + properties.id.location().getNamespace() + "." + properties.id.location().getPath();
  }

  @Override
  public Item asItem() {
    return this;
  }

  /** The item's default components, which every stack starts from. */
  public Map<DataComponentType<?>, Object> components() {
    return components;
  }

  public Holder.Reference<Item> builtInRegistryHolder() {
    return BuiltInRegistries.ITEM.wrapAsHolder(this);
  }

  public String getDescriptionId() {
    return descriptionId;
  }

  public Component getName(ItemStack stack) {
    return Component.translatable(getDescriptionId());
  }

  public ItemStack getDefaultInstance() {
    return new ItemStack(this);
  }

  public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay,
                Consumer<Component> lines, TooltipFlag flag) {
  }

  @Override
  public String toString() {
    return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
  }

  public interface TooltipContext {
    TooltipContext EMPTY = new TooltipContext() {};
  }

  public static class Properties {
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
    private ResourceKey<Item> id;

    public Properties() {
      // Only stack size and rarity start as defaults here, where Minecraft's item properties also
      // start with components such as lore, enchantments and repair cost.
      components.put(DataComponents.MAX_STACK_SIZE, 64);
      components.put(DataComponents.RARITY, Rarity.COMMON);
    }

    public Properties setId(ResourceKey<Item> id) {
      this.id = id;
      return this;
    }

    public Properties stacksTo(int size) {
      return component(DataComponents.MAX_STACK_SIZE, size);
    }

    public Properties durability(int damage) {
      component(DataComponents.MAX_DAMAGE, damage);
      component(DataComponents.DAMAGE, 0);
      return stacksTo(1);
    }

    public Properties rarity(Rarity rarity) {
      return component(DataComponents.RARITY, rarity);
    }

    public <T> Properties component(DataComponentType<T> type, T value) {
      components.put(type, value);
      return this;
    }
  }
}
