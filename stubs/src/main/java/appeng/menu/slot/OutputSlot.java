// Stand-in for AE2's OutputSlot: a slot the machine fills and the player only takes from.
package appeng.menu.slot;

import appeng.api.inventories.InternalInventory;
import net.minecraft.world.item.ItemStack;

/**
 * mayPlace is not overridden here, whereas AE2's OutputSlot refuses every stack placed in it.
 */
public class OutputSlot extends AppEngSlot {
  /** The icon is what an empty slot would draw; nothing is drawn. */
  public OutputSlot(InternalInventory inventory, int invSlot, Object icon) {
    super(inventory, invSlot);
  }
}
