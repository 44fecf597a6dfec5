// Stand-in for Minecraft's ItemStack: an item, a count and a component patch over the item's defaults.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
  public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
  /** Saves id, count and the saved components of the patch. */
  public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::save, ItemStack::load);

  private final Item item;
  private int count;
  private final Map<DataComponentType<?>, Optional<?>> patch = new LinkedHashMap<>();

  public ItemStack(ItemLike item) {
    this(item, 1);
  }

  public ItemStack(ItemLike item, int count) {
    this.item = item == null ? null : item.asItem();
    this.count = count;
  }

  public ItemStack(ItemLike item, int count, DataComponentPatch patch) {
    this(item, count);
    this.patch.putAll(patch.entries());
  }

  public boolean isEmpty() {
    return item == null || item == Items.AIR || count <= 0;
  }

  public Item getItem() {
    return isEmpty() ? Items.AIR : item;
  }

  public int getCount() {
    return isEmpty() ? 0 : count;
  }

  public ItemStack copy() {
    return copyWithCount(count);
  }

  public ItemStack copyWithCount(int count) {
    return isEmpty() ? EMPTY : new ItemStack(item, count, getComponentsPatch());
  }

  public int getMaxStackSize() {
    return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
  }

  @SuppressWarnings("unchecked")
  public <T> T get(DataComponentType<? extends T> type) {
    var patched = patch.get(type);
    if (patched != null) {
      return (T) patched.orElse(null);
    }
    // A patched value is returned even for an empty stack here, where Minecraft reads no
    // components at all from an empty stack.
    return isEmpty() ? null : (T) item.components().get(type);
  }

  public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
    T value = get(type);
    return value == null ? fallback : value;
  }

  /** Sets a component; setting the item's default value drops it from the patch. */
  public <T> T set(DataComponentType<T> type, T value) {
    T old = get(type);
    if (Objects.equals(value, item.components().get(type))) {
      patch.remove(type);
    } else {
      patch.put(type, Optional.ofNullable(value));
    }
    return old;
  }

  public boolean isComponentsPatchEmpty() {
    return patch.isEmpty();
  }

  public DataComponentPatch getComponentsPatch() {
    return patch.isEmpty() ? DataComponentPatch.EMPTY : new DataComponentPatch(Map.copyOf(patch));
  }

  public boolean is(Item other) {
    return getItem() == other;
  }

  public boolean is(TagKey<Item> tag) {
    return !isEmpty() && item.builtInRegistryHolder().is(tag);
  }

  public Component getHoverName() {
    var name = get(DataComponents.CUSTOM_NAME);
    return name != null ? (Component) name : getItem().getName(this);
  }

  /**
   * The damage is stored unclamped here, where Minecraft clamps it between zero and the item's
   * maximum damage.
   */
  public void setDamageValue(int damage) {
    set(DataComponents.DAMAGE, damage);
  }

  public void enchant(Holder<Enchantment> enchantment, int level) {
    var levels = new LinkedHashMap<>(getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).levels());
    levels.merge(enchantment, level, Math::max);
    set(DataComponents.ENCHANTMENTS, new ItemEnchantments(levels));
  }

  public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
    return a.getItem() == b.getItem() && a.patch.equals(b.patch);
  }

  /**
   * An empty stack saves here as air with count zero, where Minecraft's CODEC refuses air and only
   * its optional codec allows empty stacks.
   */
  private static Object save(ItemStack stack) {
    var tag = new CompoundTag();
    tag.putString("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
    tag.putInt("count", stack.getCount());
    tag.put("components", DataComponentPatch.CODEC.encode(stack.getComponentsPatch()));
    return tag;
  }

  private static ItemStack load(Object data) {
    var tag = (CompoundTag) data;
    return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(tag.getStringOr("id", ""))),
        tag.getIntOr("count", 1), DataComponentPatch.CODEC.decode(tag.get("components")));
  }

  @Override
  public String toString() {
    return getCount() + " " + getItem();
  }
}
