// Stand-in for AE2's AEComponents: the AE2 data component the mod names, registered when this class loads.
package appeng.api.ids;

import com.mojang.serialization.Codec;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class AEComponents {
  /** Energy stored in an AE2 power item, in AE. */
  public static final DataComponentType<Double> STORED_ENERGY = DataComponentType.<Double>builder()
      .persistent(Codec.DOUBLE).build();

  static {
    BuiltInRegistries.DATA_COMPONENT_TYPE.register(Identifier.fromNamespaceAndPath("ae2", "stored_energy"), STORED_ENERGY);
  }

  private AEComponents() {}
}
