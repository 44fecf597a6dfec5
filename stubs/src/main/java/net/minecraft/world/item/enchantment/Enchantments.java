// Stand-in for Minecraft's Enchantments: keys of the vanilla enchantments the tests use, registered at bootstrap.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
  public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness");

  private Enchantments() {}

  private static ResourceKey<Enchantment> register(String name) {
    var id = Identifier.withDefaultNamespace(name);
    // Minecraft's enchantments are data-driven, not built in.
    BuiltInRegistries.ENCHANTMENT.register(id, new Enchantment());
    return ResourceKey.create(Registries.ENCHANTMENT, id);
  }
}
