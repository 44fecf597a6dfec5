// Stand-in for AE2's IUpgradeInventory: the card slots of a machine.
package appeng.api.upgrades;

import appeng.api.inventories.InternalInventory;
import net.minecraft.world.level.ItemLike;

public interface IUpgradeInventory extends InternalInventory {
  int getInstalledUpgrades(ItemLike card);
}
