// Stand-in for AE2's IManagedGridNode: a block entity's node, and the grid it is part of.
package appeng.api.networking;

import org.jetbrains.annotations.Nullable;

public interface IManagedGridNode {
  void setIdlePowerUsage(double usagePerTick);

  /** Null while the block entity is not in a level. */
  @Nullable
  IGrid getGrid();
}
