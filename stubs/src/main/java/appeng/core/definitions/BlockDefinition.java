// Stand-in for AE2's BlockDefinition: a registered block and its item.
package appeng.core.definitions;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public record BlockDefinition<T extends Block>(T block) implements ItemLike {
  public ItemStack stack() {
    return new ItemStack(block);
  }

  @Override
  public Item asItem() {
    return block.asItem();
  }
}
