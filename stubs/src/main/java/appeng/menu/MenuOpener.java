// Stand-in for AE2's MenuOpener: builds a menu over the host its locator finds and makes it the player's open menu.
package appeng.menu;

import appeng.menu.implementations.MenuTypeBuilder;
import appeng.menu.locator.MenuLocator;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;

public final class MenuOpener {
  private MenuOpener() {}

  /** False when the locator finds no host of the menu's host type; nothing is opened then. */
  public static boolean open(MenuType<?> type, Player player, MenuLocator locator) {
    var menu = MenuTypeBuilder.create(type, player, locator);
    if (menu == null) {
      return false;
    }
    player.containerMenu = menu;
    return true;
  }
}
