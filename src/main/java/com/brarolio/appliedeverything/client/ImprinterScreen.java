package com.brarolio.appliedeverything.client;

import appeng.client.gui.AEBaseScreen;
import appeng.client.gui.style.ScreenStyle;
import appeng.client.gui.widgets.ProgressBar;

import com.brarolio.appliedeverything.machine.ImprinterMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The imprinter is not upgradeable, so this is the plain AE2 layout with the same vertical
 * progress bar as the compressor.
 */
public class ImprinterScreen extends AEBaseScreen<ImprinterMenu> {
    private final ProgressBar progressBar;

    public ImprinterScreen(
            ImprinterMenu menu,
            Inventory playerInventory,
            Component title,
            ScreenStyle style
    ) {
        super(menu, playerInventory, title, style);
        this.progressBar = new ProgressBar(this.menu, style.getImage("progressBar"),
                ProgressBar.Direction.VERTICAL);
        // MachinesTest.screenProgress finds this widget by the id "progressBar", and
        // style.getImage reads its texture under the same key, so the three must stay alike.
        widgets.add("progressBar", progressBar);
    }

    @Override
    protected void updateBeforeRender() {
        super.updateBeforeRender();
        // Integer percentage, truncated; the menu's maximum is a fixed 100, so this never divides
        // by zero.
        int progress = menu.getCurrentProgress() * 100 / menu.getMaxProgress();
        // This text is rebuilt each frame before rendering, so it follows the menu's synced
        // progress without further wiring.
        progressBar.setFullMsg(Component.literal(progress + "%"));
    }
}
