// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

public class Fluid {
  public Holder.Reference<Fluid> builtInRegistryHolder() {
    return BuiltInRegistries.FLUID.wrapAsHolder(this);
  }

  /** The translation key of the fluid's name, as its fluid type gives it in the game. */
  public String getDescriptionId() {
    var id = BuiltInRegistries.FLUID.getKey(this);
    return "block." + id.getNamespace() + "." + id.getPath();
  }

  @Override
  public String toString() {
    return String.valueOf(BuiltInRegistries.FLUID.getKey(this));
  }
}
