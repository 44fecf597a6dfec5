// Stand-in for AE2's AEBaseMenu: slots tagged with their semantic, the player's inventory slots and @GuiSync fields.
package appeng.menu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

public abstract class AEBaseMenu extends AbstractContainerMenu {
  private final Player player;
  private final Map<Slot, SlotSemantic> semantics = new HashMap<>();

  public AEBaseMenu(MenuType<?> menuType, int id, Inventory playerInventory, Object host) {
    super(menuType, id);
    this.player = playerInventory.player;
  }

  protected Slot addSlot(Slot slot, SlotSemantic semantic) {
    semantics.put(slot, semantic);
    return addSlot(slot);
  }

  public SlotSemantic getSlotSemantic(Slot slot) {
    return semantics.get(slot);
  }

  public List<Slot> getSlots(SlotSemantic semantic) {
    return slots.stream().filter(slot -> semantics.get(slot) == semantic).toList();
  }

  /** The hotbar is the inventory's first 9 slots. */
  protected void createPlayerInventorySlots(Inventory playerInventory) {
    for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
      addSlot(new Slot(), i < 9 ? SlotSemantics.PLAYER_HOTBAR : SlotSemantics.PLAYER_INVENTORY);
    }
  }

  protected boolean isServerSide() {
    return !player.level().isClientSide();
  }

  public void broadcastChanges() {
    standardDetectAndSendChanges();
  }

  /** Nothing is sent to a client here; the menus copy their @GuiSync values before calling this. */
  protected void standardDetectAndSendChanges() {
  }
}
