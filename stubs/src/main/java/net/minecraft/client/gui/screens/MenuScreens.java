// Stand-in for Minecraft's MenuScreens: the screen constructor registered for each menu type.
package net.minecraft.client.gui.screens;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
  private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();

  private MenuScreens() {}

  public static <M extends AbstractContainerMenu, U> void register(MenuType<? extends M> type,
                                   ScreenConstructor<M, U> constructor) {
    SCREENS.put(type, constructor);
  }

  /** The menu types with a screen, in registration order (the launcher lists them). */
  public static Set<MenuType<?>> registeredTypes() {
    return SCREENS.keySet();
  }

  /** Opens the screen registered for the menu's type, as the client does when the server opens a menu. */
  @SuppressWarnings("unchecked")
  public static <M extends AbstractContainerMenu, U> U create(M menu, Inventory inventory, Component title) {
    var constructor = (ScreenConstructor<M, U>) SCREENS.get(menu.getType());
    // A type with no screen throws here; Minecraft only logs a warning.
    if (constructor == null) {
      throw new IllegalStateException("No screen for menu " + BuiltInRegistries.MENU.getKey(menu.getType()));
    }
    return constructor.create(menu, inventory, title);
  }

  public interface ScreenConstructor<M extends AbstractContainerMenu, U> {
    U create(M menu, Inventory inventory, Component title);
  }
}
