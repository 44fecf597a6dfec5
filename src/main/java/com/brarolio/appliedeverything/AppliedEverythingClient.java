package com.brarolio.appliedeverything;

import appeng.api.client.StorageCellModels;
import appeng.client.InitScreens;
import appeng.core.definitions.AEItems;

import com.brarolio.appliedeverything.client.FrameMachineRenderer;
import com.brarolio.appliedeverything.client.ImprinterScreen;
import com.brarolio.appliedeverything.client.SingularityCompressorScreen;
import com.brarolio.appliedeverything.machine.ImprinterMenu;
import com.brarolio.appliedeverything.machine.SingularityCompressorMenu;

import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.InitializeClientRegistriesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Restricted to the client, so the screens and renderer it refers to are only loaded there; the
 * common entry point shares the same MODID.
 */
@Mod(value = AppliedEverything.MODID, dist = Dist.CLIENT)
public class AppliedEverythingClient {

    /** Drive model shared by all infinity cells: AE2's creative cell model. */
    private static final Identifier DRIVE_CELL_MODEL =
            Identifier.parse("ae2:block/drive_creative_cell");

    /**
     * Only subscribes the three listeners; each one runs later, when the mod bus posts its event.
     */
    public AppliedEverythingClient(IEventBus modEventBus) {
        modEventBus.addListener(this::initClientRegistries);
        modEventBus.addListener(this::registerScreens);
        modEventBus.addListener(this::registerRenderers);
    }

    /**
     * Registers the model the ME drive uses to render each infinity cell.
     */
    private void initClientRegistries(InitializeClientRegistriesEvent event) {
        // The item and fluid cells share DRIVE_CELL_MODEL, so in a drive they look like AE2's
        // creative cell.
        StorageCellModels.registerModel(ModItems.INFINITY_CELL.get(), DRIVE_CELL_MODEL);
        StorageCellModels.registerModel(ModItems.INFINITY_FLUID_CELL.get(), DRIVE_CELL_MODEL);
        // Gated like the item: it only exists when the integration is loaded.
        if (ModItems.INFINITY_ENERGY_CELL != null) {
            // ModItems leaves this holder null when the integration is absent, so calling get()
            // without the check would throw.
            StorageCellModels.registerModel(ModItems.INFINITY_ENERGY_CELL.get(), DRIVE_CELL_MODEL);
        }
    }

    /**
     * Both machines share FrameMachineRenderer, and each one passes a function that picks the
     * stack to show from the block entity. For the compressor, the function ignores the block
     * entity and always returns a singularity. For the imprinter, it reads slot 0 of the cell
     * slot, which can be an empty stack.
     */
    private void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The compressor always displays a singularity.
        event.registerBlockEntityRenderer(
                ModBlockEntities.SINGULARITY_COMPRESSOR.get(),
                context -> new FrameMachineRenderer<>(
                        context, be -> AEItems.SINGULARITY.stack()));
        // The imprinter displays whatever sits in its cell slot.
        event.registerBlockEntityRenderer(
                ModBlockEntities.IMPRINTER.get(),
                context -> new FrameMachineRenderer<>(
                        context, be -> be.getCellSlot().getStackInSlot(0)));
    }

    /**
     * Each AE2 screen is bound to its menu type and constructor, together with a JSON style file
     * that is loaded from the given resource path.
     */
    private void registerScreens(RegisterMenuScreensEvent event) {
        InitScreens.register(event, SingularityCompressorMenu.TYPE,
                SingularityCompressorScreen::new,
                "/screens/applied_everything/singularity_compressor.json");
        InitScreens.register(event, ImprinterMenu.TYPE,
                ImprinterScreen::new,
                "/screens/applied_everything/imprinter.json");
    }
}
