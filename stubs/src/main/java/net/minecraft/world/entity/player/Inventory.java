// Stand-in for Minecraft's player Inventory: 36 slots, the first 9 the hotbar (their contents are not kept here).
package net.minecraft.world.entity.player;

public class Inventory {
  public static final int INVENTORY_SIZE = 36;
  public final Player player;

  public Inventory(Player player) {
    this.player = player;
  }
}
