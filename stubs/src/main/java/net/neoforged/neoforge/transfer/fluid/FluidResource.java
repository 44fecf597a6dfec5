// Stand-in for NeoForge's FluidResource: a fluid with its component patch, without an amount.
package net.neoforged.neoforge.transfer.fluid;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.transfer.resource.Resource;

public record FluidResource(Fluid getFluid, DataComponentPatch getComponentsPatch) implements Resource {
  public static final FluidResource EMPTY = new FluidResource(Fluids.EMPTY, DataComponentPatch.EMPTY);

  public static FluidResource of(Fluid fluid) {
    return new FluidResource(fluid, DataComponentPatch.EMPTY);
  }

  @Override
  public boolean isEmpty() {
    return getFluid == Fluids.EMPTY;
  }
}
