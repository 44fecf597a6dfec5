// Stand-in for Minecraft's CompoundTag: named numbers, strings, booleans, lists and child tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class CompoundTag {
  private final Map<String, Object> values = new LinkedHashMap<>();

  /**
   * Takes any object, where Minecraft's put takes only a tag.
   */
  public void put(String key, Object value) {
    values.put(key, value);
  }

  public void putInt(String key, int value) {
    values.put(key, value);
  }

  public void putLong(String key, long value) {
    values.put(key, value);
  }

  public void putDouble(String key, double value) {
    values.put(key, value);
  }

  /**
   * Kept as a Boolean rather than a number, so getIntOr on this key gives the fallback here;
   * Minecraft stores a byte tag and gives 1 or 0.
   */
  public void putBoolean(String key, boolean value) {
    values.put(key, value);
  }

  public void putString(String key, String value) {
    values.put(key, value);
  }

  public Object get(String key) {
    return values.get(key);
  }

  public int getIntOr(String key, int fallback) {
    return values.get(key) instanceof Number n ? n.intValue() : fallback;
  }

  public long getLongOr(String key, long fallback) {
    return values.get(key) instanceof Number n ? n.longValue() : fallback;
  }

  public double getDoubleOr(String key, double fallback) {
    return values.get(key) instanceof Number n ? n.doubleValue() : fallback;
  }

  public String getStringOr(String key, String fallback) {
    return values.get(key) instanceof String s ? s : fallback;
  }

  public Optional<CompoundTag> getCompound(String key) {
    return values.get(key) instanceof CompoundTag tag ? Optional.of(tag) : Optional.empty();
  }

  public boolean contains(String key) {
    return values.containsKey(key);
  }

  public void remove(String key) {
    values.remove(key);
  }

  public Set<String> keySet() {
    return values.keySet();
  }

  public boolean isEmpty() {
    return values.isEmpty();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CompoundTag other && values.equals(other.values);
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    // Prints the map's Java form, not the SNBT text Minecraft gives.
    return values.toString();
  }
}
