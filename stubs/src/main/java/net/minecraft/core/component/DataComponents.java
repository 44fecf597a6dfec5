// Stand-in for Minecraft's DataComponents: the vanilla components the mod and the stand-in use.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import java.util.function.UnaryOperator;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class DataComponents {
  /**
   * The game range-checks these.
   */
  public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", b -> b.persistent(Codec.INT));
  public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", b -> b.persistent(Codec.INT));
  public static final DataComponentType<Integer> DAMAGE = register("damage", b -> b.persistent(Codec.INT));
  public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name",
      b -> b.persistent(Codec.STRING.xmap(Component::literal, Component::getString)));
  /**
   * Saved by upper-case enum name here, not the game's lower-case name.
   */
  public static final DataComponentType<Rarity> RARITY = register("rarity",
      b -> b.persistent(Codec.STRING.xmap(Rarity::valueOf, Rarity::name)));
  /**
   * No save codec here, unlike the game, so saved patches leave out enchantments and container
   * contents.
   */
  public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", b -> b);
  public static final DataComponentType<ItemContainerContents> CONTAINER = register("container", b -> b);
  public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = register("enchantment_glint_override",
      b -> b.persistent(Codec.BOOL));

  private DataComponents() {}

  private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
    var type = builder.apply(DataComponentType.builder()).build();
    BuiltInRegistries.DATA_COMPONENT_TYPE.register(Identifier.withDefaultNamespace(name), type);
    return type;
  }
}
