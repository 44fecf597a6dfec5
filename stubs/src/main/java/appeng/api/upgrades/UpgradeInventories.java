// Stand-in for AE2's UpgradeInventories: card slots that take only the cards registered for a machine.
package appeng.api.upgrades;

import appeng.util.inv.AppEngInternalInventory;
import appeng.util.inv.InternalInventoryHost;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class UpgradeInventories {
  private UpgradeInventories() {}

  public static IUpgradeInventory forMachine(ItemLike machine, int slots, Runnable changeListener) {
    return new MachineUpgradeInventory(machine.asItem(), slots, changeListener);
  }

  private static final class MachineUpgradeInventory extends AppEngInternalInventory implements IUpgradeInventory {
    private final Item machine;

    MachineUpgradeInventory(Item machine, int slots, Runnable changeListener) {
      super(new InternalInventoryHost() {
        @Override
        public void saveChangesState() {
          changeListener.run();
        }

        @Override
        public boolean isClientSide() {
          return false;
        }
      }, slots, 1);
      this.machine = machine;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
      return getInstalledUpgrades(stack.getItem()) < Upgrades.getMaxInstallable(stack.getItem(), machine);
    }

    @Override
    public int getInstalledUpgrades(ItemLike card) {
      int installed = 0;
      for (ItemStack stack : this) {
        if (stack.is(card.asItem())) {
          installed += stack.getCount();
        }
      }
      return installed;
    }
  }
}
