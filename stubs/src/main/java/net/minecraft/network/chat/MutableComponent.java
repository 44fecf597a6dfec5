// Stand-in for Minecraft's MutableComponent: its text is resolved through Language when read.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import org.jetbrains.annotations.Nullable;

public class MutableComponent implements Component {
  @Nullable
  private final String literal;
  @Nullable
  private final String key;
  private final Object[] args;
  @Nullable
  private ChatFormatting style;

  MutableComponent(@Nullable String literal, @Nullable String key, Object[] args) {
    this.literal = literal;
    this.key = key;
    this.args = args;
  }

  /**
   * Replaces any earlier style, where Minecraft merges each format into the existing style.
   */
  public MutableComponent withStyle(ChatFormatting style) {
    this.style = style;
    return this;
  }

  @Override
  public String getString() {
    if (literal != null) {
      return literal;
    }
    String pattern = Language.getInstance().getOrDefault(key);
    Object[] texts = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
    try {
      return String.format(pattern, texts);
    } catch (IllegalFormatException e) {
      return key;
    }
  }

  @Override
  public boolean equals(Object o) {
    // Compares resolved text, so a literal and a translation reading alike are equal here, unlike
    // Minecraft.
    return o instanceof MutableComponent other && getString().equals(other.getString()) && style == other.style;
  }

  @Override
  public int hashCode() {
    return getString().hashCode();
  }

  @Override
  public String toString() {
    return getString();
  }
}
