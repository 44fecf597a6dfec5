// Stand-in for Minecraft's Slot: one slot of a menu; subclasses say which stack it shows.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public abstract class Slot {
  public abstract ItemStack getItem();

  public abstract void set(ItemStack stack);
}
