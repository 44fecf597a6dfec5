// Stand-in for AE2's AppEngSlot: a menu slot over one slot of an InternalInventory.
package appeng.menu.slot;

import appeng.api.inventories.InternalInventory;
import net.minecraft.world.inventory.Slot;

public class AppEngSlot extends Slot {
  /**
   * Both arguments are ignored here, whereas AE2's slot shows and edits that inventory slot.
   */
  public AppEngSlot(InternalInventory inventory, int invSlot) {
  }
}
