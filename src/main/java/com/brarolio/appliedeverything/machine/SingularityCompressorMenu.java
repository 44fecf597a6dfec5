/*
 * Screen-side menu for the compressor, with one input slot, one output slot and the upgrade slots
 * inherited from its base. On the server, each change-detection pass copies the block entity's
 * consumed energy into a synced field, and the client receives it. Progress for the screen is
 * reported in thousands of AE: consumed energy over the configured job cost. The menu type is
 * built from this constructor and the block entity class, and the block returns it to open the
 * screen.
 */
package com.brarolio.appliedeverything.machine;

import appeng.menu.SlotSemantics;
import appeng.menu.guisync.GuiSync;
import appeng.menu.implementations.MenuTypeBuilder;
import appeng.menu.implementations.UpgradeableMenu;
import appeng.menu.interfaces.IProgressProvider;
import appeng.menu.slot.AppEngSlot;
import appeng.menu.slot.OutputSlot;

import com.brarolio.appliedeverything.ModServerConfig;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

public class SingularityCompressorMenu extends UpgradeableMenu<SingularityCompressorBlockEntity>
        implements IProgressProvider {

    /**
     * Built unregistered, so it must be registered elsewhere under this id before use.
     */
    public static final MenuType<SingularityCompressorMenu> TYPE = MenuTypeBuilder
            .create(SingularityCompressorMenu::new, SingularityCompressorBlockEntity.class)
            .buildUnregistered(Identifier.fromNamespaceAndPath("applied_everything", "singularity_compressor"));

    // Progress is reported in units of this much AE.
    private static final int PROGRESS_UNIT = 1000;

    /**
     * Sync slot 2 sends this value from server to client; on the client it is only ever what the
     * server last sent.
     */
    @GuiSync(2)
    public double consumedEnergy;

    public SingularityCompressorMenu(int id, Inventory playerInventory, SingularityCompressorBlockEntity host) {
        super(TYPE, id, playerInventory, host);
        addSlot(new AppEngSlot(host.getInput(), 0), SlotSemantics.MACHINE_INPUT);
        // Output slot takes items out only; players cannot place items into it.
        addSlot(new OutputSlot(host.getOutput(), 0, null), SlotSemantics.MACHINE_OUTPUT);
    }

    @Override
    protected void standardDetectAndSendChanges() {
        if (isServerSide()) {
            // Read from the host only on the server before the base class sends synced fields.
            consumedEnergy = getHost().getConsumedEnergy();
        }
        super.standardDetectAndSendChanges();
    }

    @Override
    public int getCurrentProgress() {
        // Both progress values are scaled down by 1000 AE to fit in int; a job under 1000 AE gives
        // a maximum of 1, never 0, which the screen divides by.
        return (int) (consumedEnergy / PROGRESS_UNIT);
    }

    @Override
    public int getMaxProgress() {
        // Example: 2500 AE consumed of a 10000 AE job gives progress 2 of 10.
        return Math.max(1, (int) (ModServerConfig.energyPerCompression() / PROGRESS_UNIT));
    }
}
