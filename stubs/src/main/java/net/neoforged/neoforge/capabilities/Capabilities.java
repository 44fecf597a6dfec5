// Stand-in for NeoForge's Capabilities: the item, fluid and energy capabilities the mod uses.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.item.ItemResource;

public final class Capabilities {
  private Capabilities() {}

  public static final class Item {
    public static final BlockCapability<ResourceHandler<ItemResource>, Direction> BLOCK =
        BlockCapability.createSided(id("item_handler"), ResourceHandler.class);

    private Item() {}
  }

  public static final class Fluid {
    public static final ItemCapability<ResourceHandler<FluidResource>, ItemAccess> ITEM =
        ItemCapability.create(id("fluid_handler_item"), ResourceHandler.class, ItemAccess.class);

    private Fluid() {}
  }

  public static final class Energy {
    public static final BlockCapability<EnergyHandler, Direction> BLOCK =
        BlockCapability.createSided(id("energy_handler"), EnergyHandler.class);
    public static final ItemCapability<EnergyHandler, ItemAccess> ITEM =
        ItemCapability.create(id("energy_handler_item"), EnergyHandler.class, ItemAccess.class);

    private Energy() {}
  }

  private static Identifier id(String path) {
    return Identifier.fromNamespaceAndPath("neoforge", path);
  }
}
