/*
 * Sets up the mod when NeoForge constructs it: each deferred register is attached to the mod event
 * bus, the server config spec is registered, and two listeners are subscribed. Common setup then
 * adds the infinity cell handler to AE2's storage cell lookup and allows speed cards in the
 * compressor. The registers are attached in the constructor so that their entries exist before the
 * registry events fire.
 */
package com.brarolio.appliedeverything;

import appeng.api.storage.StorageCells;
import appeng.api.upgrades.Upgrades;
import appeng.core.definitions.AEItems;

import com.mojang.logging.LogUtils;
import com.brarolio.appliedeverything.cell.InfinityCellHandler;
import com.brarolio.appliedeverything.gametest.ModGameTests;
import com.brarolio.appliedeverything.integration.appflux.AppFluxIntegration;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.slf4j.Logger;

/**
 * Mod entry point.
 */
@Mod(AppliedEverything.MODID)
public class AppliedEverything {

    public static final String MODID = "applied_everything";
    public static final Logger LOGGER = LogUtils.getLogger();

    public AppliedEverything(IEventBus modEventBus, ModContainer modContainer) {
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(modEventBus);
        ModMenus.MENU_TYPES.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModGameTests.TEST_FUNCTIONS.register(modEventBus);
        // Server-type config; its values are read through ModServerConfig, for example the energy
        // cell capacity used in ModCapabilities.
        modContainer.registerConfig(ModConfig.Type.SERVER, ModServerConfig.SPEC);

        modEventBus.addListener(this::commonSetup);
        // The event type for this listener is taken from the parameter of addPacks.
        modEventBus.addListener(AppFluxIntegration::addPacks);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Lets AE2 open the infinity cells as storage cells.
        StorageCells.addCellHandler(InfinityCellHandler.INSTANCE);

        // The compressor accepts up to 4 speed cards.
        Upgrades.add(AEItems.SPEED_CARD, ModBlocks.SINGULARITY_COMPRESSOR.get(), 4);
    }
}
