// Stand-in for Minecraft's Blocks: only air is needed.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
  /**
   * A plain block here; Minecraft's air is an AirBlock without loot.
   */
  public static final Block AIR = register("air");

  private Blocks() {}

  private static Block register(String name) {
    var id = Identifier.withDefaultNamespace(name);
    var block = new Block(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id)));
    BuiltInRegistries.BLOCK.register(id, block);
    return block;
  }
}
