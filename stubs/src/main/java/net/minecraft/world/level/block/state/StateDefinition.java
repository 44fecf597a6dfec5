// Stand-in for Minecraft's StateDefinition: the properties a block's states carry.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Function;
import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
  private final List<Property<?>> properties;
  private final S any;

  private StateDefinition(List<Property<?>> properties, S any) {
    this.properties = properties;
    this.any = any;
  }

  public S any() {
    return any;
  }

  public static final class Builder<O, S> {
    private final O owner;
    private final List<Property<?>> properties = new ArrayList<>();

    public Builder(O owner) {
      this.owner = owner;
    }

    public Builder<O, S> add(Property<?>... added) {
      properties.addAll(List.of(added));
      return this;
    }

    /** Builds the definition; the first state has every property at its first value. */
    public StateDefinition<O, S> create(Function<LinkedHashMap<Property<?>, Comparable<?>>, S> factory) {
      var values = new LinkedHashMap<Property<?>, Comparable<?>>();
      properties.forEach(p -> values.put(p, p.getPossibleValues().get(0)));
      // Only this one state is built, unlike Minecraft, which builds a state for every combination
      // of property values.
      return new StateDefinition<>(List.copyOf(properties), factory.apply(values));
    }
  }
}
