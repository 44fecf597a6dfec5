// Stand-in for NeoForge's ItemStacksResourceHandler: item storage over a list of stacks, one index per stack.
package net.neoforged.neoforge.transfer.item;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class ItemStacksResourceHandler extends SnapshotJournal<List<ItemStack>> implements ResourceHandler<ItemResource> {
  private final NonNullList<ItemStack> stacks;

  public ItemStacksResourceHandler(NonNullList<ItemStack> stacks) {
    this.stacks = stacks;
  }

  @Override
  public int size() {
    return stacks.size();
  }

  @Override
  public ItemResource getResource(int index) {
    return ItemResource.of(stacks.get(index));
  }

  @Override
  public long getAmountAsLong(int index) {
    return stacks.get(index).getCount();
  }

  @Override
  public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
    ItemStack current = stacks.get(index);
    // An empty resource or a negative amount gives 0 here, where NeoForge throws. This stub also
    // lacks NeoForge's isValid, capacity and onContentsChanged hooks, so only the item's max stack
    // size limits insertion.
    if (resource.isEmpty() || !current.isEmpty() && !resource.matches(current)) {
      return 0;
    }
    int moved = Math.min(amount, resource.getMaxStackSize() - current.getCount());
    if (moved <= 0) {
      return 0;
    }
    updateSnapshots(transaction);
    stacks.set(index, resource.toStack(current.getCount() + moved));
    return moved;
  }

  @Override
  public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
    ItemStack current = stacks.get(index);
    if (!resource.matches(current)) {
      return 0;
    }
    int moved = Math.min(amount, current.getCount());
    if (moved <= 0) {
      return 0;
    }
    updateSnapshots(transaction);
    stacks.set(index, current.copyWithCount(current.getCount() - moved));
    return moved;
  }

  @Override
  protected List<ItemStack> createSnapshot() {
    return stacks.stream().map(ItemStack::copy).toList();
  }

  @Override
  protected void revertToSnapshot(List<ItemStack> snapshot) {
    for (int i = 0; i < snapshot.size(); i++) {
      stacks.set(i, snapshot.get(i));
    }
  }
}
