// Stand-in for Minecraft's OverlayTexture: the packed overlay coordinate of an untinted draw.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
  /** u 0, v 10 packed as u | v << 16: the row with no hurt or flash tint. */
  public static final int NO_OVERLAY = 10 << 16;
}
