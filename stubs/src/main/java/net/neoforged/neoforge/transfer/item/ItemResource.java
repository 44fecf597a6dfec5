// Stand-in for NeoForge's ItemResource: an item with its component patch, without a count.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.transfer.resource.Resource;

public record ItemResource(Item getItem, DataComponentPatch getComponentsPatch) implements Resource {
  public static final ItemResource EMPTY = new ItemResource(Items.AIR, DataComponentPatch.EMPTY);

  public static ItemResource of(ItemLike item) {
    return new ItemResource(item.asItem(), DataComponentPatch.EMPTY);
  }

  public static ItemResource of(ItemStack stack) {
    return stack.isEmpty() ? EMPTY : new ItemResource(stack.getItem(), stack.getComponentsPatch());
  }

  @Override
  public boolean isEmpty() {
    return getItem == Items.AIR;
  }

  public boolean matches(ItemStack stack) {
    return equals(of(stack));
  }

  public ItemStack toStack(int count) {
    return isEmpty() ? ItemStack.EMPTY : new ItemStack(getItem, count, getComponentsPatch);
  }

  public int getMaxStackSize() {
    return toStack(1).getMaxStackSize();
  }
}
