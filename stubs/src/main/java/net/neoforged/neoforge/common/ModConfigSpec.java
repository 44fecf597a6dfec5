// Stand-in for NeoForge's ModConfigSpec: ranged values in sections, with defaults until the config file is loaded.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import net.neoforged.fml.config.IConfigSpec;
import org.apache.commons.lang3.tuple.Pair;

public final class ModConfigSpec implements IConfigSpec {
  private final List<ConfigValue<?>> values;
  private boolean loaded;

  private ModConfigSpec(List<ConfigValue<?>> values) {
    this.values = values;
  }

  public boolean isLoaded() {
    return loaded;
  }

  @Override
  public boolean load(CommentedConfig config) {
    boolean changed = false;
    for (ConfigValue<?> value : values) {
      changed |= value.load(config);
    }
    loaded = true;
    return changed;
  }

  public static final class Builder {
    private final List<String> section = new ArrayList<>();
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private String[] comment = new String[0];

    public Builder push(String name) {
      section.add(name);
      return this;
    }

    public Builder pop() {
      section.remove(section.size() - 1);
      return this;
    }

    public Builder comment(String comment) {
      return comment(new String[] {comment});
    }

    public Builder comment(String... comment) {
      this.comment = comment;
      return this;
    }

    public IntValue defineInRange(String path, int defaultValue, int min, int max) {
      return define(new IntValue(path(path), defaultValue, min, max));
    }

    public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
      return define(new DoubleValue(path(path), defaultValue, min, max));
    }

    public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
      T result = consumer.apply(this);
      return Pair.of(result, new ModConfigSpec(List.copyOf(values)));
    }

    private List<String> path(String name) {
      List<String> path = new ArrayList<>(section);
      path.add(name);
      return path;
    }

    private <V extends ConfigValue<?>> V define(V value) {
      ((ConfigValue<?>) value).comment = String.join("\n", comment);
      comment = new String[0];
      values.add(value);
      return value;
    }
  }

  public abstract static class ConfigValue<T> {
    private final List<String> path;
    private final T defaultValue;
    private final double min;
    private final double max;
    private String comment;
    private T value;

    ConfigValue(List<String> path, T defaultValue, double min, double max) {
      this.path = path;
      this.defaultValue = defaultValue;
      this.min = min;
      this.max = max;
    }

    /** The loaded value; null before the config is loaded. */
    public T get() {
      // NeoForge throws IllegalStateException when a value is read before loading, where this stub
      // returns null.
      return value;
    }

    public T getDefault() {
      return defaultValue;
    }

    /** Null when the file's value is of the wrong kind. */
    abstract T convert(Number raw);

    boolean load(CommentedConfig config) {
      Object raw = config.get(path);
      T read = raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? convert(n) : null;
      value = read == null ? defaultValue : read;
      if (!comment.isEmpty()) {
        config.setComment(path, comment);
      }
      if (read == null) {
        config.set(path, defaultValue);
      }
      return read == null;
    }
  }

  public static final class IntValue extends ConfigValue<Integer> {
    IntValue(List<String> path, int defaultValue, int min, int max) {
      super(path, defaultValue, min, max);
    }

    @Override
    Integer convert(Number raw) {
      return raw instanceof Integer || raw instanceof Long ? raw.intValue() : null;
    }
  }

  public static final class DoubleValue extends ConfigValue<Double> {
    DoubleValue(List<String> path, double defaultValue, double min, double max) {
      super(path, defaultValue, min, max);
    }

    @Override
    Double convert(Number raw) {
      return raw.doubleValue();
    }
  }
}
