// Stand-in for Minecraft's ItemStackRenderState: the resolved item to draw, submitted with the current pose.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemStackRenderState {
  ItemStack stack = ItemStack.EMPTY;
  ItemDisplayContext displayContext = ItemDisplayContext.NONE;

  public void clear() {
    stack = ItemStack.EMPTY;
    displayContext = ItemDisplayContext.NONE;
  }

  public boolean isEmpty() {
    return stack.isEmpty();
  }

  /**
   * The outline color is ignored in this stub; the game passes it on when drawing the item's
   * layers.
   */
  public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
    collector.submitItem(poseStack, stack, displayContext, light, overlay);
  }
}
