// Stand-in for Minecraft's game test runner: each test in a fresh level, ticked until it passes or runs out of ticks.
package net.minecraft.gametest.framework;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import org.jetbrains.annotations.Nullable;

public final class GameTestRunner {
  private GameTestRunner() {}

  /** A test's outcome; failure is null when it passed. */
  public record Result(Identifier id, @Nullable String failure) {
    public boolean passed() {
      return failure == null;
    }

    @Override
    public String toString() {
      return id + (passed() ? ": passed" : ": failed: " + failure);
    }
  }

  public static Result run(Identifier id, GameTestInstance test) {
    var level = new ServerLevel();
    test.info().environment().value().setup(level);
    var helper = new GameTestHelper(level);
    try {
      // setupTicks is ignored here; the game ticks the level that long before starting the test.
      test.run(helper);
      for (int tick = 0; !helper.succeeded && tick < test.info().maxTicks(); tick++) {
        helper.tick();
      }
    } catch (RuntimeException e) {
      return new Result(id, String.valueOf(e.getMessage() != null ? e.getMessage() : e));
    }
    if (helper.succeeded) {
      return new Result(id, null);
    }
    return new Result(id, helper.lastFailure != null ? helper.lastFailure
        : "did not succeed within " + test.info().maxTicks() + " ticks");
  }
}
