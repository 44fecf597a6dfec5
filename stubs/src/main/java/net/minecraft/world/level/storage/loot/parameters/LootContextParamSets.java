// Stand-in for Minecraft's LootContextParamSets: each set is named by the id a loot table's "type" writes.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.Identifier;

public final class LootContextParamSets {
  public static final Identifier BLOCK = Identifier.withDefaultNamespace("block");

  private LootContextParamSets() {}
}
