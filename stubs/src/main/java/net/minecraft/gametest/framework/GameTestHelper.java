// Stand-in for Minecraft's GameTestHelper: a test's view of its level, its assertions and its tick callbacks.
package net.minecraft.gametest.framework;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class GameTestHelper {
  /** Where the test's structure sits in its level; test positions are relative to it. */
  private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);
  private final ServerLevel level;
  private final List<Runnable> eachTick = new ArrayList<>();
  private Runnable successCondition;
  boolean succeeded;
  String lastFailure;

  public GameTestHelper(ServerLevel level) {
    this.level = level;
  }

  public ServerLevel getLevel() {
    return level;
  }

  public BlockPos absolutePos(BlockPos relative) {
    // Only offset from a fixed origin; the game also applies the test's rotation.
    return relative.offset(ORIGIN);
  }

  public void setBlock(BlockPos pos, Block block) {
    level.setBlockAndUpdate(absolutePos(pos), block.defaultBlockState());
  }

  public <T extends BlockEntity> T getBlockEntity(BlockPos pos, Class<T> type) {
    BlockEntity be = level.getBlockEntity(absolutePos(pos));
    if (!type.isInstance(be)) {
      throw assertionException("Expected a " + type.getSimpleName() + " at " + pos + ", found " + be);
    }
    return type.cast(be);
  }

  public void assertTrue(boolean condition, String message) {
    if (!condition) {
      throw assertionException(message);
    }
  }

  public void assertFalse(boolean condition, String message) {
    assertTrue(!condition, message);
  }

  public <N> void assertValueEqual(N actual, N expected, String name) {
    if (!Objects.equals(actual, expected)) {
      throw assertionException("Expected " + name + " to be " + expected + ", but was " + actual);
    }
  }

  public GameTestAssertException assertionException(String message) {
    return new GameTestAssertException(message);
  }

  public void succeed() {
    succeeded = true;
  }

  public void onEachTick(Runnable callback) {
    eachTick.add(callback);
  }

  /** Passes the test on the first tick on which the check throws no assertion. */
  public void succeedWhen(Runnable check) {
    successCondition = check;
  }

  /** One level tick: block entity tickers, then the test's tick callbacks, then its success check. */
  void tick() {
    level.tickBlockEntities();
    eachTick.forEach(Runnable::run);
    if (successCondition != null) {
      try {
        successCondition.run();
        succeeded = true;
      } catch (GameTestAssertException e) {
        lastFailure = e.getMessage();
      }
    }
  }
}
