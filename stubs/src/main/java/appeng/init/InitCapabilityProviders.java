// Stand-in for AE2's InitCapabilityProviders: the capabilities of AE2's own block entities.
package appeng.init;

import appeng.api.AECapabilities;
import appeng.core.definitions.AEBlocks;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

public final class InitCapabilityProviders {
  private InitCapabilityProviders() {}

  public static void register(RegisterCapabilitiesEvent event) {
    event.registerBlockEntity(AECapabilities.IN_WORLD_GRID_NODE_HOST, AEBlocks.CREATIVE_ENERGY_CELL_ENTITY,
        (be, context) -> be);
  }
}
