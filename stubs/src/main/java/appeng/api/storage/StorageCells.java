// Stand-in for AE2's StorageCells: the registered cell handlers, asked in the order they were added.
package appeng.api.storage;

import appeng.api.storage.cells.ICellHandler;
import appeng.api.storage.cells.ISaveProvider;
import appeng.api.storage.cells.StorageCell;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public final class StorageCells {
  private static final List<ICellHandler> HANDLERS = new ArrayList<>();

  private StorageCells() {}

  public static void addCellHandler(ICellHandler handler) {
    HANDLERS.add(handler);
  }

  public static boolean isCellHandled(ItemStack stack) {
    return HANDLERS.stream().anyMatch(h -> h.isCell(stack));
  }

  @Nullable
  public static StorageCell getCellInventory(ItemStack stack, @Nullable ISaveProvider host) {
    for (var handler : HANDLERS) {
      var inventory = handler.isCell(stack) ? handler.getCellInventory(stack, host) : null;
      if (inventory != null) {
        return inventory;
      }
    }
    return null;
  }
}
