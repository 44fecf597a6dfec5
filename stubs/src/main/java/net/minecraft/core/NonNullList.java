// Stand-in for Minecraft's NonNullList: a fixed-size list with a default element.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
  private final List<E> list;

  private NonNullList(List<E> list) {
    this.list = list;
  }

  @SafeVarargs
  public static <E> NonNullList<E> of(E defaultValue, E... elements) {
    return new NonNullList<>(new ArrayList<>(Arrays.asList(elements)));
  }

  @Override
  public E get(int index) {
    return list.get(index);
  }

  @Override
  public E set(int index, E element) {
    // Unlike the game, this set accepts a null element.
    return list.set(index, element);
  }

  @Override
  public int size() {
    return list.size();
  }
}
