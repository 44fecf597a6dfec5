// Stand-in for AE2's IAEItemFilter: which stacks may go into, and come out of, which slot.
package appeng.util.inv.filter;

import appeng.api.inventories.InternalInventory;
import net.minecraft.world.item.ItemStack;

public interface IAEItemFilter {
  default boolean allowInsert(InternalInventory inv, int slot, ItemStack stack) {
    return true;
  }

  default boolean allowExtract(InternalInventory inv, int slot, int amount) {
    return true;
  }
}
