// Stand-in for Minecraft's player Inventory: 36 slots, the first 9 the hotbar.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
  public static final int INVENTORY_SIZE = 36;
  public final Player player;
  private final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);

  public Inventory(Player player) {
    this.player = player;
  }

  public int getContainerSize() {
    return INVENTORY_SIZE;
  }

  public ItemStack getItem(int slot) {
    return items.get(slot);
  }

  public void setItem(int slot, ItemStack stack) {
    items.set(slot, stack);
  }
}
