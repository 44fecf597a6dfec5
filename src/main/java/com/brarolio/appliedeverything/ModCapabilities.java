/*
 * Attaches capabilities when the capability registration event fires. Each machine exposes itself
 * as the AE2 grid node host, and forwards per-side energy and item lookups to its own getters. The
 * imprinter also exposes its tank as AE2's generic internal inventory. The energy cell item gets
 * an energy handler backed by a data component, but only when that item exists.
 */
package com.brarolio.appliedeverything;

import appeng.api.AECapabilities;

import com.brarolio.appliedeverything.machine.ImprinterBlockEntity;
import com.brarolio.appliedeverything.machine.SingularityCompressorBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.transfer.energy.ItemAccessEnergyHandler;

/**
 * IN_WORLD_GRID_NODE_HOST is what makes the machines part of the AE2 network;
 * without it the block is invisible to the network.
 */
@EventBusSubscriber(modid = AppliedEverything.MODID)
public final class ModCapabilities {

    private ModCapabilities() {}

    @SubscribeEvent
    static void register(RegisterCapabilitiesEvent event) {
        BlockEntityType<SingularityCompressorBlockEntity> compressor =
                ModBlockEntities.SINGULARITY_COMPRESSOR.get();
        // The block entity itself is the host, so no wrapper object is created.
        event.registerBlockEntity(
                AECapabilities.IN_WORLD_GRID_NODE_HOST, compressor, (be, ctx) -> be);
        event.registerBlockEntity(
                Capabilities.Energy.BLOCK, compressor, (be, side) -> be.getEnergyStorage(side));
        // Per-side item access for pipes and other machines.
        event.registerBlockEntity(
                Capabilities.Item.BLOCK, compressor, (be, side) -> be.getExposedItemHandler(side));

        // Same network join as the compressor.
        BlockEntityType<ImprinterBlockEntity> imprinter = ModBlockEntities.IMPRINTER.get();
        event.registerBlockEntity(
                AECapabilities.IN_WORLD_GRID_NODE_HOST, imprinter, (be, ctx) -> be);
        event.registerBlockEntity(
                Capabilities.Item.BLOCK, imprinter, (be, side) -> be.getExposedItemHandler(side));
        event.registerBlockEntity(
                Capabilities.Energy.BLOCK, imprinter, (be, side) -> be.getEnergyStorage(side));

        // Energy cells store FE in the STORED_FE component; they accept energy
        // but never give it out.
        if (ModItems.INFINITY_ENERGY_CELL != null) {
            // The capacity and the insert limit both come from the config, so one insert can fill
            // an empty cell; for example, with a capacity of 1000, an insert of 1000 is accepted
            // in a single call. The limits are read again each time the capability is queried, so
            // later lookups see the current config. The last argument, 0, is the extract limit.
            event.registerItem(
                    Capabilities.Energy.ITEM,
                    (stack, access) -> new ItemAccessEnergyHandler(
                            access,
                            ModDataComponents.STORED_FE.get(),
                            ModServerConfig.energyCellCapacity(),
                            ModServerConfig.energyCellCapacity(),
                            0),
                    ModItems.INFINITY_ENERGY_CELL.get());
        }

        // Registered only for the imprinter; the compressor has no tank exposed here.
        event.registerBlockEntity(
                AECapabilities.GENERIC_INTERNAL_INV, imprinter, (be, side) -> be.getTank());
    }
}
