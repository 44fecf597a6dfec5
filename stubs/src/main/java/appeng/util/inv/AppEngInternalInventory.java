// Stand-in for AE2's AppEngInternalInventory: slots with a filter, a stack limit and a host told of changes.
package appeng.util.inv;

import appeng.api.inventories.InternalInventory;
import appeng.util.inv.filter.IAEItemFilter;
import java.util.Arrays;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public class AppEngInternalInventory implements InternalInventory {
  private final InternalInventoryHost host;
  private final ItemStack[] stacks;
  private final int maxStack;
  @Nullable
  private final IAEItemFilter filter;

  public AppEngInternalInventory(InternalInventoryHost host, int size, int maxStack) {
    this(host, size, maxStack, null);
  }

  public AppEngInternalInventory(InternalInventoryHost host, int size, int maxStack, @Nullable IAEItemFilter filter) {
    this.host = host;
    this.stacks = new ItemStack[size];
    this.maxStack = maxStack;
    this.filter = filter;
    Arrays.fill(stacks, ItemStack.EMPTY);
  }

  @Override
  public int size() {
    return stacks.length;
  }

  @Override
  public ItemStack getStackInSlot(int slot) {
    return stacks[slot];
  }

  @Override
  public void setItemDirect(int slot, ItemStack stack) {
    stacks[slot] = stack.isEmpty() ? ItemStack.EMPTY : stack;
    if (!host.isClientSide()) {
      host.onChangeInventory(this, slot);
      host.saveChangesState();
    }
  }

  @Override
  public boolean isItemValid(int slot, ItemStack stack) {
    return filter == null || filter.allowInsert(this, slot, stack);
  }

  @Override
  public int getSlotLimit(int slot) {
    return maxStack;
  }
}
