// Stand-in for AE2's ICellHandler: recognises cell items and opens their inventories.
package appeng.api.storage.cells;

import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public interface ICellHandler {
  boolean isCell(ItemStack stack);

  @Nullable
  StorageCell getCellInventory(ItemStack stack, @Nullable ISaveProvider host);
}
