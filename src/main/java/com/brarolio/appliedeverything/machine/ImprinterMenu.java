/*
 * Builds the Imprinter screen over its block entity from four AppEngSlots, for the cell, the item,
 * the container and the tank, plus an output slot and the player inventory. On each
 * broadcastChanges, the server copies the host's progress percentage into the synced field. The
 * client then reports that field as progress out of 100.
 */
package com.brarolio.appliedeverything.machine;

import appeng.menu.AEBaseMenu;
import appeng.menu.SlotSemantic;
import appeng.menu.SlotSemantics;
import appeng.menu.guisync.GuiSync;
import appeng.menu.implementations.MenuTypeBuilder;
import appeng.menu.interfaces.IProgressProvider;
import appeng.menu.slot.AppEngSlot;
import appeng.menu.slot.OutputSlot;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

/** Imprinter GUI: single slots for the seated cell, the cargo item, the container, the tank and the produced cell. */
public class ImprinterMenu extends AEBaseMenu implements IProgressProvider {

    public static final MenuType<ImprinterMenu> TYPE = MenuTypeBuilder
            .create(ImprinterMenu::new, ImprinterBlockEntity.class)
            .buildUnregistered(Identifier.fromNamespaceAndPath("applied_everything", "imprinter"));

    /**
     * Each semantic names one slot so the screen layout can place it.
     */
    public static final SlotSemantic CELL = SlotSemantics.register("APPLIED_EVERYTHING_IMPRINT_CELL", false);
    public static final SlotSemantic ITEM = SlotSemantics.register("APPLIED_EVERYTHING_IMPRINT_ITEM", false);
    public static final SlotSemantic CONTAINER = SlotSemantics.register("APPLIED_EVERYTHING_IMPRINT_CONTAINER", false);
    public static final SlotSemantic TANK = SlotSemantics.register("APPLIED_EVERYTHING_IMPRINT_TANK", false);

    private final ImprinterBlockEntity host;

    @GuiSync(0)
    public int progressPercent;

    public ImprinterMenu(int id, Inventory playerInventory, ImprinterBlockEntity host) {
        super(TYPE, id, playerInventory, host);
        this.host = host;
        addSlot(new AppEngSlot(host.getCellSlot(), 0), CELL);
        addSlot(new AppEngSlot(host.getItemSlot(), 0), ITEM);
        addSlot(new AppEngSlot(host.getContainerSlot(), 0), CONTAINER);
        // the tank is shown through its menu wrapper
        addSlot(new AppEngSlot(host.getTank().createMenuWrapper(), 0), TANK);
        addSlot(new OutputSlot(host.getOutputSlot(), 0, null), SlotSemantics.MACHINE_OUTPUT);
        createPlayerInventorySlots(playerInventory);
    }

    @Override
    public void broadcastChanges() {
        if (isServerSide()) {
            // The value is read before super.broadcastChanges, so the fresh number goes out in the
            // same sync pass.
            progressPercent = host.getProgressPercent();
        }
        super.broadcastChanges();
    }

    @Override
    public int getCurrentProgress() {
        return progressPercent;
    }

    @Override
    public int getMaxProgress() {
        // progressPercent is a percentage, so the maximum is fixed at 100.
        return 100;
    }
}
