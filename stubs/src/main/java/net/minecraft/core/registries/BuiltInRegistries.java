// Stand-in for Minecraft's BuiltInRegistries; also holds every registry by key for lookups.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {
  /** Every registry, in the order the launcher fires their registry events. */
  public static final Map<ResourceKey<? extends Registry<?>>, Registry<?>> REGISTRIES = new LinkedHashMap<>();

  public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = create(Registries.DATA_COMPONENT_TYPE);
  public static final Registry<Block> BLOCK = create(Registries.BLOCK);
  public static final Registry<Fluid> FLUID = create(Registries.FLUID);
  public static final Registry<Item> ITEM = create(Registries.ITEM);
  public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = create(Registries.BLOCK_ENTITY_TYPE);
  public static final Registry<MenuType<?>> MENU = create(Registries.MENU);
  public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = create(Registries.CREATIVE_MODE_TAB);
  public static final Registry<Consumer<GameTestHelper>> TEST_FUNCTION = create(Registries.TEST_FUNCTION);
  /** A data-driven registry in the game; here it is filled with the vanilla entries the tests name. */
  public static final Registry<Enchantment> ENCHANTMENT = create(Registries.ENCHANTMENT);

  /** The lookup a level's registryAccess() and the data generators hand out. */
  public static final HolderLookup.Provider LOOKUP = BuiltInRegistries::lookup;

  private BuiltInRegistries() {}

  private static <T> Registry<T> create(ResourceKey<Registry<T>> key) {
    var registry = new Registry<T>(key);
    REGISTRIES.put(key, registry);
    return registry;
  }

  @SuppressWarnings("unchecked")
  private static <T> HolderLookup.RegistryLookup<T> lookup(ResourceKey<? extends Registry<? extends T>> key) {
    var registry = REGISTRIES.get(key);
    if (registry == null) {
      throw new IllegalStateException("Missing registry " + key);
    }
    return (HolderLookup.RegistryLookup<T>) registry;
  }
}
