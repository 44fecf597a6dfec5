// Stand-in for AE2's AEFluidKey: a fluid with its component patch.
package appeng.api.stacks;

import com.mojang.serialization.Codec;
import java.util.Objects;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import org.jetbrains.annotations.Nullable;

public final class AEFluidKey extends AEKey {
  public static final Codec<AEFluidKey> CODEC = registryCodec(BuiltInRegistries.FLUID, AEFluidKey::new, key -> key.patch);

  private final Fluid fluid;
  private final DataComponentPatch patch;

  private AEFluidKey(Fluid fluid, DataComponentPatch patch) {
    this.fluid = fluid;
    this.patch = patch;
  }

  public static AEFluidKey of(Fluid fluid) {
    return new AEFluidKey(fluid, DataComponentPatch.EMPTY);
  }

  @Nullable
  public static AEFluidKey of(FluidResource resource) {
    return resource.isEmpty() ? null : new AEFluidKey(resource.getFluid(), resource.getComponentsPatch());
  }

  public Fluid getFluid() {
    return fluid;
  }

  @Override
  public Identifier getId() {
    return BuiltInRegistries.FLUID.getKey(fluid);
  }

  @Override
  public Component getDisplayName() {
    return Component.translatable(fluid.getDescriptionId());
  }

  @Override
  public AEKeyType getType() {
    return AEKeyType.fluids();
  }

  @Override
  public boolean hasComponents() {
    return !patch.isEmpty();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof AEFluidKey other && fluid == other.fluid && patch.equals(other.patch);
  }

  @Override
  public int hashCode() {
    return Objects.hash(fluid, patch);
  }
}
