// Stand-in for AE2's FilteredInternalInventory: a view of an inventory whose filter limits insert and extract.
package appeng.util.inv;

import appeng.api.inventories.InternalInventory;
import appeng.util.inv.filter.IAEItemFilter;
import net.minecraft.world.item.ItemStack;

public class FilteredInternalInventory implements InternalInventory {
  private final InternalInventory inner;
  private final IAEItemFilter filter;

  public FilteredInternalInventory(InternalInventory inner, IAEItemFilter filter) {
    this.inner = inner;
    this.filter = filter;
  }

  @Override
  public int size() {
    return inner.size();
  }

  @Override
  public ItemStack getStackInSlot(int slot) {
    return inner.getStackInSlot(slot);
  }

  @Override
  public void setItemDirect(int slot, ItemStack stack) {
    inner.setItemDirect(slot, stack);
  }

  @Override
  public boolean isItemValid(int slot, ItemStack stack) {
    return filter.allowInsert(inner, slot, stack) && inner.isItemValid(slot, stack);
  }

  @Override
  public int getSlotLimit(int slot) {
    return inner.getSlotLimit(slot);
  }

  @Override
  public ItemStack extractItem(int slot, int amount, boolean simulate) {
    return filter.allowExtract(inner, slot, amount) ? inner.extractItem(slot, amount, simulate) : ItemStack.EMPTY;
  }
}
