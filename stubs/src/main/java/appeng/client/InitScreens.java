// Stand-in for AE2's InitScreens: gives a menu type a screen whose style is read when the screen opens.
package appeng.client;

import appeng.client.gui.AEBaseScreen;
import appeng.client.gui.style.ScreenStyle;
import appeng.menu.AEBaseMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public final class InitScreens {
  private InitScreens() {}

  /** The style path is under assets/ae2, e.g. "/screens/inscriber.json". */
  public static <M extends AEBaseMenu, U extends AEBaseScreen<M>> void register(RegisterMenuScreensEvent event,
      MenuType<M> type, StyledScreenFactory<M, U> factory, String stylePath) {
    event.register(type, (menu, playerInventory, title) ->
        factory.create(menu, playerInventory, title, ScreenStyle.load(stylePath)));
  }

  @FunctionalInterface
  public interface StyledScreenFactory<M extends AEBaseMenu, U extends AEBaseScreen<M>> {
    U create(M menu, Inventory playerInventory, Component title, ScreenStyle style);
  }
}
