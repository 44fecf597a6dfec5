// Stand-in for AE2's AECapabilities: the block capabilities AE2 looks up in the world.
package appeng.api;

import appeng.api.behaviors.GenericInternalInventory;
import appeng.api.networking.IInWorldGridNodeHost;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.capabilities.BlockCapability;

public final class AECapabilities {
  public static final BlockCapability<IInWorldGridNodeHost, Void> IN_WORLD_GRID_NODE_HOST =
      BlockCapability.createVoid(Identifier.fromNamespaceAndPath("ae2", "inworld_gridnode_host"),
          IInWorldGridNodeHost.class);
  public static final BlockCapability<GenericInternalInventory, Direction> GENERIC_INTERNAL_INV =
      BlockCapability.createSided(Identifier.fromNamespaceAndPath("ae2", "generic_internal_inv"),
          GenericInternalInventory.class);

  private AECapabilities() {}
}
