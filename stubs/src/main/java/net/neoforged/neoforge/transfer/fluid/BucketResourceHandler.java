// Stand-in for NeoForge's fluid handler of vanilla buckets: a full bucket holds 1000 mB and drains only whole.
package net.neoforged.neoforge.transfer.fluid;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class BucketResourceHandler implements ResourceHandler<FluidResource> {
  private static final int BUCKET = 1000;
  private final ItemAccess access;

  public BucketResourceHandler(ItemAccess access) {
    this.access = access;
  }

  @Override
  public int size() {
    return 1;
  }

  @Override
  public FluidResource getResource(int index) {
    return access.getResource().getItem() instanceof BucketItem bucket
        ? FluidResource.of(bucket.getContent()) : FluidResource.EMPTY;
  }

  @Override
  public long getAmountAsLong(int index) {
    return getResource(index).isEmpty() ? 0 : BUCKET;
  }

  /** Filling buckets is not modelled. */
  @Override
  public int insert(int index, FluidResource resource, int amount, TransactionContext transaction) {
    return 0;
  }

  @Override
  public int extract(int index, FluidResource resource, int amount, TransactionContext transaction) {
    return amount >= BUCKET && !resource.isEmpty() && resource.equals(getResource(index))
        && access.exchange(ItemResource.of(Items.BUCKET), 1, transaction) == 1 ? BUCKET : 0;
  }
}
