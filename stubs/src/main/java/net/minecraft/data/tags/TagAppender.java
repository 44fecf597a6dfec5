// Stand-in for Minecraft's TagAppender: adds entries to one tag being generated.
package net.minecraft.data.tags;

import java.util.List;
import java.util.function.Function;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagEntry;

public final class TagAppender<E, T> {
  private final List<TagEntry> entries;
  private final Function<E, Identifier> ids;

  TagAppender(List<TagEntry> entries, Function<E, Identifier> ids) {
    this.entries = entries;
    this.ids = ids;
  }

  @SafeVarargs
  public final TagAppender<E, T> add(E... elements) {
    for (E element : elements) {
      entries.add(TagEntry.element(ids.apply(element)));
    }
    return this;
  }

  public TagAppender<E, T> add(TagEntry entry) {
    entries.add(entry);
    return this;
  }
}
