// Stand-in for AE2's tooltip CommonRegistration: server-side data writers per block entity class.
package appeng.api.integrations.igtooltip;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface CommonRegistration {
  <T extends BlockEntity> void addBlockEntityData(Identifier id, Class<T> blockEntityClass,
      ServerDataProvider<? super T> provider);

  @FunctionalInterface
  interface ServerDataProvider<T> {
    void provideServerData(Player player, T object, CompoundTag serverData);
  }
}
