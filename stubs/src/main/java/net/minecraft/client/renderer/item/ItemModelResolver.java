// Stand-in for Minecraft's ItemModelResolver: puts the stack to draw and its display context into a render state.
package net.minecraft.client.renderer.item;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class ItemModelResolver {
  /** The owner (an entity holding the item) and the seed only pick model variants, which are not drawn here. */
  public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext displayContext,
      @Nullable Level level, @Nullable Object owner, int seed) {
    state.clear();
    if (!stack.isEmpty()) {
      state.stack = stack.copy();
      state.displayContext = displayContext;
    }
  }
}
