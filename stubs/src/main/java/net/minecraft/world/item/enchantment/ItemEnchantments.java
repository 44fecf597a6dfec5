// Stand-in for Minecraft's ItemEnchantments: enchantments and their levels on a stack.
package net.minecraft.world.item.enchantment;

import java.util.Map;
import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
  public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
}
