// Stand-in for AE2's ItemDefinition: one of AE2's items with its id.
package appeng.core.definitions;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record ItemDefinition<T extends Item>(Identifier id, T asItem) implements ItemLike {
  public ItemStack stack() {
    return stack(1);
  }

  public ItemStack stack(int count) {
    return new ItemStack(asItem, count);
  }

  public boolean is(ItemStack stack) {
    return stack.is(asItem);
  }
}
