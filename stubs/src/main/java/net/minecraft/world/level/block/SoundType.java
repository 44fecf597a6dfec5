// Stand-in for Minecraft's SoundType; no sound is played.
package net.minecraft.world.level.block;

public final class SoundType {
  public static final SoundType STONE = new SoundType();
  public static final SoundType METAL = new SoundType();
}
