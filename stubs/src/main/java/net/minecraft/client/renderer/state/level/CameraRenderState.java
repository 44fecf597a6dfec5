// Stand-in for Minecraft's CameraRenderState: the camera of a frame, which the mod's renderer does not read.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
