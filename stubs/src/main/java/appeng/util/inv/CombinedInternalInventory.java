// Stand-in for AE2's CombinedInternalInventory: several inventories numbered one after another.
package appeng.util.inv;

import appeng.api.inventories.InternalInventory;
import java.util.Arrays;
import java.util.function.BiFunction;
import net.minecraft.world.item.ItemStack;

public class CombinedInternalInventory implements InternalInventory {
  private final InternalInventory[] parts;

  public CombinedInternalInventory(InternalInventory... parts) {
    this.parts = parts;
  }

  /** Applies action to the part holding slot, with the slot's index within that part. */
  private <T> T at(int slot, BiFunction<InternalInventory, Integer, T> action) {
    for (InternalInventory part : parts) {
      if (slot < part.size()) {
        return action.apply(part, slot);
      }
      slot -= part.size();
    }
    throw new IndexOutOfBoundsException(slot);
  }

  @Override
  public int size() {
    return Arrays.stream(parts).mapToInt(InternalInventory::size).sum();
  }

  @Override
  public ItemStack getStackInSlot(int slot) {
    return at(slot, InternalInventory::getStackInSlot);
  }

  @Override
  public void setItemDirect(int slot, ItemStack stack) {
    at(slot, (part, s) -> {
      part.setItemDirect(s, stack);
      return null;
    });
  }

  @Override
  public boolean isItemValid(int slot, ItemStack stack) {
    return at(slot, (part, s) -> part.isItemValid(s, stack));
  }

  @Override
  public int getSlotLimit(int slot) {
    return at(slot, InternalInventory::getSlotLimit);
  }
}
