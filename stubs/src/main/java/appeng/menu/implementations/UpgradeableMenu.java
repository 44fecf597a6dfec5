// Stand-in for AE2's UpgradeableMenu: a machine menu with a slot per upgrade slot and the player's inventory.
package appeng.menu.implementations;

import appeng.api.upgrades.IUpgradeableObject;
import appeng.menu.AEBaseMenu;
import appeng.menu.SlotSemantics;
import appeng.menu.slot.AppEngSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

public class UpgradeableMenu<T extends IUpgradeableObject> extends AEBaseMenu {
  private final T host;

  public UpgradeableMenu(MenuType<?> menuType, int id, Inventory playerInventory, T host) {
    super(menuType, id, playerInventory, host);
    this.host = host;
    var upgrades = host.getUpgrades();
    for (int i = 0; i < upgrades.size(); i++) {
      addSlot(new AppEngSlot(upgrades, i), SlotSemantics.UPGRADE);
    }
    createPlayerInventorySlots(playerInventory);
  }

  public T getHost() {
    return host;
  }
}
