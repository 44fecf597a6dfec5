// Stand-in for Minecraft's Items: the vanilla items the mod and its tests name, registered at bootstrap.
package net.minecraft.world.item;

import java.util.function.Function;
import java.util.function.UnaryOperator;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.material.Fluids;

public final class Items {
  /**
   * Plain item here; Minecraft's is the air block's item.
   */
  public static final Item AIR = register("air", Item::new, p -> p);
  public static final Item COBBLESTONE = register("cobblestone", Item::new, p -> p);
  public static final Item DIAMOND = register("diamond", Item::new, p -> p);
  public static final Item IRON_INGOT = register("iron_ingot", Item::new, p -> p);
  public static final Item NETHER_STAR = register("nether_star", Item::new, p -> p.rarity(Rarity.RARE));
  /**
   * Plain item here; Minecraft's shulker box is a block item for its block.
   */
  public static final Item SHULKER_BOX = register("shulker_box", Item::new, p -> p.stacksTo(1));
  public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", Item::new, p -> p.durability(1561));
  public static final Item DIAMOND_SWORD = register("diamond_sword", Item::new, p -> p.durability(1561));
  public static final Item BUCKET = register("bucket", p -> new BucketItem(Fluids.EMPTY, p), p -> p.stacksTo(16));
  public static final Item WATER_BUCKET = register("water_bucket", p -> new BucketItem(Fluids.WATER, p), p -> p.stacksTo(1));
  public static final Item LAVA_BUCKET = register("lava_bucket", p -> new BucketItem(Fluids.LAVA, p), p -> p.stacksTo(1));

  private Items() {}

  private static Item register(String name, Function<Item.Properties, Item> factory, UnaryOperator<Item.Properties> props) {
    var id = Identifier.withDefaultNamespace(name);
    var item = factory.apply(props.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
    BuiltInRegistries.ITEM.register(id, item);
    return item;
  }
}
