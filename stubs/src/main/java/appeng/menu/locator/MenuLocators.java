// Stand-in for AE2's MenuLocators: a block entity host is found again by its position in the player's level.
package appeng.menu.locator;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class MenuLocators {
  private MenuLocators() {}

  public static MenuLocator forBlockEntity(BlockEntity blockEntity) {
    return new BlockEntityLocator(blockEntity.getBlockPos());
  }

  private record BlockEntityLocator(BlockPos pos) implements MenuLocator {
    @Override
    public <T> T locate(Player player, Class<T> hostInterface) {
      var be = player.level().getBlockEntity(pos);
      return hostInterface.isInstance(be) ? hostInterface.cast(be) : null;
    }
  }
}
