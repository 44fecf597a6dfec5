// Stand-in for Minecraft's SubmitNodeCollector: records each submitted item with a copy of its pose instead of drawing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;

public class SubmitNodeCollector {
  public record ItemSubmit(ItemStack stack, ItemDisplayContext displayContext, Matrix4f pose, int light,
      int overlay) {
  }

  private final List<ItemSubmit> items = new ArrayList<>();

  public void submitItem(PoseStack poseStack, ItemStack stack, ItemDisplayContext displayContext, int light,
      int overlay) {
    items.add(new ItemSubmit(stack, displayContext, new Matrix4f(poseStack.last().pose()), light, overlay));
  }

  public List<ItemSubmit> items() {
    return items;
  }
}
