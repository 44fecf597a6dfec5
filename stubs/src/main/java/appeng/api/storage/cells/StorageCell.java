// Stand-in for AE2's StorageCell: a cell's inventory of keys as the ME network sees it.
package appeng.api.storage.cells;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.KeyCounter;
import net.minecraft.network.chat.Component;

public interface StorageCell {
  /** Returns the amount taken in. */
  long insert(AEKey what, long amount, Actionable mode, IActionSource source);

  /** Returns the amount given out. */
  long extract(AEKey what, long amount, Actionable mode, IActionSource source);

  void getAvailableStacks(KeyCounter out);

  default KeyCounter getAvailableStacks() {
    var counter = new KeyCounter();
    getAvailableStacks(counter);
    return counter;
  }

  boolean isPreferredStorageFor(AEKey what, IActionSource source);

  CellState getStatus();

  double getIdleDrain();

  boolean canFitInsideCell();

  Component getDescription();

  void persist();
}
