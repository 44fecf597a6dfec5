// Stand-in for AE2's InternalInventory: slots of item stacks, with insert and extract built on the slot accessors.
package appeng.api.inventories;

import java.util.Iterator;
import java.util.stream.IntStream;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public interface InternalInventory extends Iterable<ItemStack> {
  int size();

  ItemStack getStackInSlot(int slot);

  /** Sets the slot without asking the filter. */
  void setItemDirect(int slot, ItemStack stack);

  boolean isItemValid(int slot, ItemStack stack);

  int getSlotLimit(int slot);

  /** Returns what did not fit. */
  default ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
    ItemStack current = getStackInSlot(slot);
    if (stack.isEmpty() || !isItemValid(slot, stack)
        || !current.isEmpty() && !ItemStack.isSameItemSameComponents(current, stack)) {
      return stack;
    }
    int moved = Math.min(stack.getCount(),
        Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - current.getCount());
    if (moved <= 0) {
      return stack;
    }
    if (!simulate) {
      setItemDirect(slot, stack.copyWithCount(current.getCount() + moved));
    }
    return moved == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - moved);
  }

  default ItemStack extractItem(int slot, int amount, boolean simulate) {
    ItemStack current = getStackInSlot(slot);
    int moved = Math.min(amount, current.getCount());
    if (moved <= 0) {
      return ItemStack.EMPTY;
    }
    if (!simulate) {
      setItemDirect(slot, current.copyWithCount(current.getCount() - moved));
    }
    return current.copyWithCount(moved);
  }

  /** Inserts into each slot in turn; returns what did not fit. */
  default ItemStack addItems(ItemStack stack) {
    for (int i = 0; i < size(); i++) {
      stack = insertItem(i, stack, false);
    }
    return stack;
  }

  default void clear() {
    for (int i = 0; i < size(); i++) {
      setItemDirect(i, ItemStack.EMPTY);
    }
  }

  /** The non-empty stacks. */
  @Override
  default Iterator<ItemStack> iterator() {
    return IntStream.range(0, size()).mapToObj(this::getStackInSlot).filter(s -> !s.isEmpty()).iterator();
  }

  /** Saves each non-empty slot under its index in a child named name. */
  default void writeToNBT(ValueOutput data, String name) {
    ValueOutput child = data.child(name);
    for (int i = 0; i < size(); i++) {
      if (!getStackInSlot(i).isEmpty()) {
        child.store(Integer.toString(i), ItemStack.CODEC, getStackInSlot(i));
      }
    }
  }

  default void readFromNBT(ValueInput data, String name) {
    clear();
    data.child(name).ifPresent(child -> {
      for (int i = 0; i < size(); i++) {
        int slot = i;
        child.read(Integer.toString(i), ItemStack.CODEC).ifPresent(stack -> setItemDirect(slot, stack));
      }
    });
  }
}
