// Stand-in for AE2's tooltip ClientRegistration: tooltip body builders per block entity and block class.
package appeng.api.integrations.igtooltip;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface ClientRegistration {
  <T extends BlockEntity> void addBlockEntityBody(Class<T> blockEntityClass, Class<? extends Block> blockClass,
      Identifier id, BodyProvider<? super T> provider);

  @FunctionalInterface
  interface BodyProvider<T> {
    void buildTooltip(T object, TooltipContext context, TooltipBuilder tooltip);
  }
}
