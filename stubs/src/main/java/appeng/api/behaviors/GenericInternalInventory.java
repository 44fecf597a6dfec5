// Stand-in for AE2's GenericInternalInventory: slots each holding an amount of one AEKey.
package appeng.api.behaviors;

import appeng.api.config.Actionable;
import appeng.api.stacks.AEKey;
import org.jetbrains.annotations.Nullable;

public interface GenericInternalInventory {
  int size();

  @Nullable
  AEKey getKey(int slot);

  long getAmount(int slot);

  /** Returns the amount inserted. */
  long insert(int slot, AEKey what, long amount, Actionable mode);
}
