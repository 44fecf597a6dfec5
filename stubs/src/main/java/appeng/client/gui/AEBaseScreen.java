// Stand-in for AE2's AEBaseScreen: a menu's screen with its slots and widgets placed by the style; nothing is drawn.
package appeng.client.gui;

import appeng.client.gui.style.ScreenStyle;
import appeng.menu.AEBaseMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class AEBaseScreen<T extends AEBaseMenu> {
  protected final T menu;
  protected final WidgetContainer widgets;

  public AEBaseScreen(T menu, Inventory playerInventory, Component title, ScreenStyle style) {
    this.menu = menu;
    this.widgets = new WidgetContainer(style);
    // A slot whose semantic the style does not place fails the opening.
    for (var slot : menu.slots) {
      style.getSlotPosition(menu.getSlotSemantic(slot));
    }
  }

  /** One frame: the screen updates what it would draw, then draws nothing. */
  public void render() {
    updateBeforeRender();
  }

  protected void updateBeforeRender() {
  }

  public Object getWidget(String id) {
    return widgets.get(id);
  }
}
