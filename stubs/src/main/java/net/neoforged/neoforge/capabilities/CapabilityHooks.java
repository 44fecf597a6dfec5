// Stand-in for NeoForge's CapabilityHooks: the capabilities NeoForge gives vanilla items.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.item.Items;
import net.neoforged.neoforge.transfer.fluid.BucketResourceHandler;

public final class CapabilityHooks {
  private CapabilityHooks() {}

  public static void registerVanillaProviders(RegisterCapabilitiesEvent event) {
    // NeoForge also registers handlers for many other vanilla items and blocks.
    event.registerItem(Capabilities.Fluid.ITEM, (stack, access) -> new BucketResourceHandler(access),
        Items.WATER_BUCKET, Items.LAVA_BUCKET);
  }
}
