// Stand-in for Minecraft's FunctionGameTestInstance: a test that runs a function from the test function registry.
package net.minecraft.gametest.framework;

import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class FunctionGameTestInstance extends GameTestInstance {
  private final ResourceKey<Consumer<GameTestHelper>> function;

  public FunctionGameTestInstance(ResourceKey<Consumer<GameTestHelper>> function,
                  TestData<Holder<TestEnvironmentDefinition<?>>> info) {
    super(info);
    this.function = function;
  }

  @Override
  public void run(GameTestHelper helper) {
    BuiltInRegistries.TEST_FUNCTION.getOrThrow(function).value().accept(helper);
  }
}
