// Stand-in for Minecraft's Direction and its Axis.
package net.minecraft.core;

import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum Direction {
  DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

  private final int x;
  private final int y;
  private final int z;

  Direction(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public int getStepX() {
    return x;
  }

  public int getStepY() {
    return y;
  }

  public int getStepZ() {
    return z;
  }

  public Axis getAxis() {
    return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z;
  }

  public enum Axis implements StringRepresentable {
    X, Y, Z;

    @Override
    public String getSerializedName() {
      return name().toLowerCase(Locale.ROOT);
    }
  }
}
