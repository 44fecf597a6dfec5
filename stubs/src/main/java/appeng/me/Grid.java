// Stand-in for AE2's Grid: the node hosts joined through adjacent blocks, drawing energy from their sources.
package appeng.me;

import appeng.api.AECapabilities;
import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.networking.IGrid;
import appeng.api.networking.IInWorldGridNodeHost;
import appeng.api.networking.energy.IEnergyService;
import appeng.api.networking.energy.IEnergySource;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public final class Grid implements IGrid, IEnergyService {
  private final List<IInWorldGridNodeHost> hosts = new ArrayList<>();

  /** Flood fills from start over the 6 neighbours of each block that has a node host. */
  public Grid(Level level, BlockPos start) {
    Set<BlockPos> seen = new HashSet<>(Set.of(start));
    Queue<BlockPos> queue = new ArrayDeque<>(seen);
    while (!queue.isEmpty()) {
      BlockPos pos = queue.remove();
      var host = level.getCapability(AECapabilities.IN_WORLD_GRID_NODE_HOST, pos, null);
      if (host != null) {
        hosts.add(host);
        for (Direction side : Direction.values()) {
          if (seen.add(pos.relative(side))) {
            queue.add(pos.relative(side));
          }
        }
      }
    }
  }

  @Override
  public IEnergyService getEnergyService() {
    return this;
  }

  @Override
  public double extractAEPower(double amount, Actionable mode, PowerMultiplier multiplier) {
    // Energy is taken straight from the hosts that are sources, in flood-fill order, with none of
    // the grid-wide storage that AE2's energy service keeps.
    double taken = 0;
    for (var host : hosts) {
      if (taken < amount && host instanceof IEnergySource source) {
        taken += source.extractAEPower(amount - taken, mode, multiplier);
      }
    }
    return taken;
  }

  @Override
  public String toString() {
    return "Grid" + hosts;
  }
}
