// Stand-in for AE2's MenuTypeBuilder: a menu type whose menus are built over a host of the given class.
package appeng.menu.implementations;

import appeng.menu.AEBaseMenu;
import appeng.menu.locator.MenuLocator;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import org.jetbrains.annotations.Nullable;

public final class MenuTypeBuilder<M extends AEBaseMenu, I> {
  private static final Map<MenuType<?>, MenuTypeBuilder<?, ?>> BUILDERS = new HashMap<>();
  private static int nextContainerId;

  private final MenuFactory<M, I> factory;
  private final Class<I> hostInterface;

  private MenuTypeBuilder(MenuFactory<M, I> factory, Class<I> hostInterface) {
    this.factory = factory;
    this.hostInterface = hostInterface;
  }

  public static <M extends AEBaseMenu, I> MenuTypeBuilder<M, I> create(MenuFactory<M, I> factory,
                                     Class<I> hostInterface) {
    return new MenuTypeBuilder<>(factory, hostInterface);
  }

  /** The id is the one the caller registers the type under; the builder only needs the type itself. */
  public MenuType<M> buildUnregistered(Identifier id) {
    var type = new MenuType<M>();
    BUILDERS.put(type, this);
    return type;
  }

  /** The menu of the type over the host the locator finds, or null when it finds none. */
  @Nullable
  public static AEBaseMenu create(MenuType<?> type, Player player, MenuLocator locator) {
    return BUILDERS.get(type).create(player, locator);
  }

  @Nullable
  private M create(Player player, MenuLocator locator) {
    I host = locator.locate(player, hostInterface);
    // Ids count up here across all players; in vanilla each server player's container ids cycle
    // from 1 to 100.
    return host == null ? null : factory.create(++nextContainerId, player.getInventory(), host);
  }

  @FunctionalInterface
  public interface MenuFactory<M, I> {
    M create(int containerId, Inventory playerInventory, I host);
  }
}
