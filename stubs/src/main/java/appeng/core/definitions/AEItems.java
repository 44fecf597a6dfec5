// Stand-in for AE2's AEItems: the AE2 items the mod uses, registered under "ae2" when this class loads.
package appeng.core.definitions;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public final class AEItems {
  public static final ItemDefinition<Item> SINGULARITY = item("singularity");
  /**
   * The speed card is a plain Item here, not AE2's upgrade card item class.
   */
  public static final ItemDefinition<Item> SPEED_CARD = item("speed_card");
  public static final ItemDefinition<Item> CELL_COMPONENT_256K = item("cell_component_256k");
  public static final ItemDefinition<Item> ITEM_CELL_HOUSING = item("item_cell_housing");
  public static final ItemDefinition<Item> FLUID_CELL_HOUSING = item("fluid_cell_housing");
  public static final ItemDefinition<Item> ENGINEERING_PROCESSOR = item("engineering_processor");
  public static final ItemDefinition<Item> LOGIC_PROCESSOR = item("logic_processor");

  private AEItems() {}

  private static ItemDefinition<Item> item(String path) {
    var id = Identifier.fromNamespaceAndPath("ae2", path);
    var item = new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)));
    BuiltInRegistries.ITEM.register(id, item);
    return new ItemDefinition<>(id, item);
  }
}
