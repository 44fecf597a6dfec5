// Stand-in for Minecraft's TestEnvironmentDefinition: conditions a test's level is set up with; AllOf combines them.
package net.minecraft.gametest.framework;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;

public interface TestEnvironmentDefinition<T> {
  /** Sets the environment up in the level; the stand-in's environments set nothing up. */
  default void setup(ServerLevel level) {
  }

  record AllOf(List<Holder<TestEnvironmentDefinition<?>>> definitions) implements TestEnvironmentDefinition<Object> {
    @SafeVarargs
    public AllOf(Holder<TestEnvironmentDefinition<?>>... definitions) {
      this(List.of(definitions));
    }

    @Override
    public void setup(ServerLevel level) {
      definitions.forEach(definition -> definition.value().setup(level));
    }
  }
}
