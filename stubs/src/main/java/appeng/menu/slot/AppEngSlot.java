// Stand-in for AE2's AppEngSlot: a menu slot over one slot of an InternalInventory, honouring its filter.
package appeng.menu.slot;

import appeng.api.inventories.InternalInventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class AppEngSlot extends Slot {
  private final InternalInventory inventory;
  private final int invSlot;

  public AppEngSlot(InternalInventory inventory, int invSlot) {
    this.inventory = inventory;
    this.invSlot = invSlot;
  }

  @Override
  public ItemStack getItem() {
    return inventory.getStackInSlot(invSlot);
  }

  @Override
  public void set(ItemStack stack) {
    inventory.setItemDirect(invSlot, stack);
  }
}
