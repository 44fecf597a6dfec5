// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
  public static final BlockPos ZERO = new BlockPos(0, 0, 0);

  public BlockPos offset(int dx, int dy, int dz) {
    return new BlockPos(getX + dx, getY + dy, getZ + dz);
  }

  public BlockPos offset(BlockPos other) {
    return offset(other.getX, other.getY, other.getZ);
  }

  public BlockPos relative(Direction direction) {
    return offset(direction.getStepX(), direction.getStepY(), direction.getStepZ());
  }

  /** Packs the position as the game does: 26 bits x, 26 bits z, 12 bits y. */
  public long asLong() {
    return ((long) getX & 0x3FFFFFFL) << 38 | ((long) getZ & 0x3FFFFFFL) << 12 | (long) getY & 0xFFFL;
  }
}
