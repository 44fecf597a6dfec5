// Stand-in for Minecraft's BlockPlaceContext: where a block is placed and which way the placer faces.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(Level getLevel, Player getPlayer, BlockPos getClickedPos) {
  public Direction getHorizontalDirection() {
    // Null player throws here; Minecraft returns north.
    return getPlayer.getDirection();
  }
}
