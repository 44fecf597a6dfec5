// Stand-in for Minecraft's Fluids: empty, water and lava, registered at bootstrap.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Fluids {
  public static final Fluid EMPTY = register("empty");
  public static final Fluid WATER = register("water");
  public static final Fluid LAVA = register("lava");

  private Fluids() {}

  private static Fluid register(String name) {
    var fluid = new Fluid();
    BuiltInRegistries.FLUID.register(Identifier.withDefaultNamespace(name), fluid);
    return fluid;
  }
}
