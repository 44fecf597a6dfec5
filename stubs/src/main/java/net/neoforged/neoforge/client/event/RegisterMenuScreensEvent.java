// Stand-in for NeoForge's RegisterMenuScreensEvent: the mod-bus moment to give each menu type its screen.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterMenuScreensEvent extends Event implements IModBusEvent {
  public <M extends AbstractContainerMenu, U> void register(MenuType<? extends M> menuType,
                                MenuScreens.ScreenConstructor<M, U> constructor) {
    MenuScreens.register(menuType, constructor);
  }
}
