// Stand-in for NeoForge's ItemAccessEnergyHandler: FE kept per item in an int component, changed through an ItemAccess.
package net.neoforged.neoforge.transfer.energy;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class ItemAccessEnergyHandler implements EnergyHandler {
  private final ItemAccess access;
  private final DataComponentType<Integer> component;
  private final int capacity;
  private final int maxInsert;
  private final int maxExtract;

  public ItemAccessEnergyHandler(ItemAccess access, DataComponentType<Integer> component, int capacity,
      int maxInsert, int maxExtract) {
    this.access = access;
    this.component = component;
    this.capacity = capacity;
    this.maxInsert = maxInsert;
    this.maxExtract = maxExtract;
  }

  private int stored() {
    return access.getResource().toStack(1).getOrDefault(component, 0);
  }

  @Override
  public int insert(int amount, TransactionContext transaction) {
    return move(amount, Math.min(maxInsert, capacity - stored()), 1, transaction);
  }

  @Override
  public int extract(int amount, TransactionContext transaction) {
    return move(amount, Math.min(maxExtract, stored()), -1, transaction);
  }

  /** Moves up to limit FE per item in the given direction by exchanging the items for recharged ones. */
  private int move(int amount, int limit, int sign, TransactionContext transaction) {
    int count = access.getAmount();
    // A negative amount gives 0 here through the perItem check, while NeoForge's handler throws on
    // it.
    int perItem = count == 0 ? 0 : Math.min(amount / count, limit);
    if (perItem <= 0) {
      return 0;
    }
    ItemStack changed = access.getResource().toStack(1);
    changed.set(component, stored() + sign * perItem);
    return access.exchange(ItemResource.of(changed), count, transaction) == count ? perItem * count : 0;
  }
}
