// Stand-in for NeoForge's ItemAccess: one index of an item handler, seen as the stack an item capability acts on.
package net.neoforged.neoforge.transfer.access;

import net.neoforged.neoforge.capabilities.ItemCapability;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;
import org.jetbrains.annotations.Nullable;

public final class ItemAccess {
  private final ResourceHandler<ItemResource> handler;
  private final int index;

  private ItemAccess(ResourceHandler<ItemResource> handler, int index) {
    this.handler = handler;
    this.index = index;
  }

  public static ItemAccess forHandlerIndex(ResourceHandler<ItemResource> handler, int index) {
    return new ItemAccess(handler, index);
  }

  @Nullable
  public <T> T getCapability(ItemCapability<T, ItemAccess> capability) {
    return capability.getCapability(getResource().toStack(getAmount()), this);
  }

  public ItemResource getResource() {
    return handler.getResource(index);
  }

  public int getAmount() {
    return handler.getAmountAsInt(index);
  }

  /** Swaps amount items of the slot for as many of resource; returns amount, or 0 when it cannot all be done. */
  public int exchange(ItemResource resource, int amount, TransactionContext transaction) {
    try (Transaction nested = Transaction.open(transaction)) {
      if (handler.extract(index, getResource(), amount, nested) == amount
          && handler.insert(index, resource, amount, nested) == amount) {
        nested.commit();
        return amount;
      }
    }
    return 0;
  }
}
