// Stand-in for Minecraft's GameTestInstance: a registered test with its data.
package net.minecraft.gametest.framework;

import net.minecraft.core.Holder;

public abstract class GameTestInstance {
  private final TestData<Holder<TestEnvironmentDefinition<?>>> info;

  protected GameTestInstance(TestData<Holder<TestEnvironmentDefinition<?>>> info) {
    this.info = info;
  }

  public TestData<Holder<TestEnvironmentDefinition<?>>> info() {
    return info;
  }

  public abstract void run(GameTestHelper helper);
}
