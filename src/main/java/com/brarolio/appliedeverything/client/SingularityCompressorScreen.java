/*
 * Screen for the singularity compressor menu, adding a vertical ProgressBar that reads its
 * progress from the menu. Before each render it sets the bar's full text to the whole-number
 * percentage of current over maximum progress.
 */
package com.brarolio.appliedeverything.client;

import appeng.client.gui.implementations.UpgradeableScreen;
import appeng.client.gui.style.ScreenStyle;
import appeng.client.gui.widgets.ProgressBar;

import com.brarolio.appliedeverything.machine.SingularityCompressorMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Adds the AE2-style vertical progress bar to the stock upgradeable-machine layout.
 */
public class SingularityCompressorScreen extends UpgradeableScreen<SingularityCompressorMenu> {
    private final ProgressBar progressBar;

    public SingularityCompressorScreen(
            SingularityCompressorMenu menu,
            Inventory playerInventory,
            Component title,
            ScreenStyle style
    ) {
        super(menu, playerInventory, title, style);
        // The menu is passed as the bar's progress source, and the bar image comes from the screen
        // style under the key "progressBar".
        this.progressBar = new ProgressBar(this.menu, style.getImage("progressBar"),
                ProgressBar.Direction.VERTICAL);
        // Registered under the same "progressBar" key used for its image, so the style's widget
        // entry applies to it.
        widgets.add("progressBar", progressBar);
    }

    @Override
    protected void updateBeforeRender() {
        // The base update runs first, then the percentage text is refreshed from the menu's
        // current values.
        super.updateBeforeRender();
        // Integer percentage, truncated: 37 of 120 gives 30. Multiplied as long, since large jobs
        // overflow an int.
        int progress = (int) (menu.getCurrentProgress() * 100L / menu.getMaxProgress());
        progressBar.setFullMsg(Component.literal(progress + "%"));
    }
}
