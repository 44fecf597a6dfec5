// Stand-in for Minecraft's Player: a level, a facing, an inventory and the menu it has open.
package net.minecraft.world.entity.player;

import net.minecraft.core.Direction;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player {
  private final Level level;
  private final Inventory inventory = new Inventory(this);
  private final Direction facing;
  public AbstractContainerMenu containerMenu;

  public Player(Level level, Direction facing) {
    this.level = level;
    this.facing = facing;
  }

  public Level level() {
    return level;
  }

  public Inventory getInventory() {
    return inventory;
  }

  /**
   * Fixed at construction; Minecraft's follows the player's rotation.
   */
  public Direction getDirection() {
    return facing;
  }
}
