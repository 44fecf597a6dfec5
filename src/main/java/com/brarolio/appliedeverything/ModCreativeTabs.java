/*
 * Registers one creative tab. Its title is a translation key, its icon is the blank infinity cell,
 * and its contents are listed in displayItems. Items are reached through their holders inside
 * lambdas, so they are only resolved when the tab is built or filled, after item registration.
 */
package com.brarolio.appliedeverything;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, AppliedEverything.MODID);

    /**
     * Translation key for the tab title.
     */
    public static final String TAB_TITLE_KEY = "itemGroup." + AppliedEverything.MODID;

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = CREATIVE_MODE_TABS.register(
            "main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable(TAB_TITLE_KEY))
                    .icon(() -> ModItems.BLANK_INFINITY_CELL.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // The order of accept calls is the order shown in the tab. The infinity
                        // item and fluid cells are not listed; only their blank forms are.
                        output.accept(ModItems.COMPRESSED_SINGULARITY.get());
                        output.accept(ModItems.INFINITY_CORE.get());
                        output.accept(ModItems.BLANK_INFINITY_CELL.get());
                        output.accept(ModItems.BLANK_INFINITY_FLUID_CELL.get());
                        // Same null guard as everywhere the optional energy cell is used.
                        if (ModItems.INFINITY_ENERGY_CELL != null) {
                            output.accept(ModItems.INFINITY_ENERGY_CELL.get());
                        }
                        output.accept(ModItems.SINGULARITY_COMPRESSOR.get());
                        output.accept(ModItems.IMPRINTER.get());
                    })
                    .build());

    private ModCreativeTabs() {}
}
