// Stand-in for Minecraft's ModelFeatureRenderer, kept for its CrumblingOverlay (a block's break progress).
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
  public record CrumblingOverlay(int progress) {
  }
}
