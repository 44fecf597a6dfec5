// Stand-in for AE2's Upgrades: which cards each machine takes, and how many of each.
package appeng.api.upgrades;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public final class Upgrades {
  private static final Map<Item, Map<Item, Integer>> MAX_BY_MACHINE = new HashMap<>();

  private Upgrades() {}

  public static void add(ItemLike card, ItemLike machine, int max) {
    MAX_BY_MACHINE.computeIfAbsent(machine.asItem(), m -> new HashMap<>()).put(card.asItem(), max);
  }

  /** 0 for a card not registered for the machine. */
  public static int getMaxInstallable(ItemLike card, ItemLike machine) {
    return MAX_BY_MACHINE.getOrDefault(machine.asItem(), Map.of()).getOrDefault(card.asItem(), 0);
  }
}
