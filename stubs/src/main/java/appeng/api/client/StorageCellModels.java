// Stand-in for AE2's StorageCellModels: the model the ME drive shows for each storage cell item.
package appeng.api.client;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public final class StorageCellModels {
  private static final Map<Item, Identifier> MODELS = new LinkedHashMap<>();

  public static void registerModel(ItemLike item, Identifier model) {
    MODELS.put(item.asItem(), model);
  }

  public static Map<Item, Identifier> models() {
    return MODELS;
  }
}
