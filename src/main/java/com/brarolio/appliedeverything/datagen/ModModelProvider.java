/*
 * Generates item models for the mod. The run expects a model for every known block and item, so
 * both machines are filtered out of those lists because no models are generated for them here.
 * Each remaining item gets a flat model from its own item texture, and the energy cell is included
 * only when its holder exists.
 */
package com.brarolio.appliedeverything.datagen;

import com.brarolio.appliedeverything.ModBlocks;
import com.brarolio.appliedeverything.ModItems;

import java.util.stream.Stream;

import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.ModelProvider;
import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.core.Holder;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModModelProvider extends ModelProvider {
    public ModModelProvider(PackOutput output) {
        super(output, "applied_everything");
    }

    @Override
    protected Stream<? extends Holder<Block>> getKnownBlocks() {
        // Filters by registry key, so a block whose key matches either machine is left out of the
        // model check.
        return super.getKnownBlocks()
                .filter(block -> !block.is(ModBlocks.SINGULARITY_COMPRESSOR.getKey())
                        && !block.is(ModBlocks.IMPRINTER.getKey()));
    }

    @Override
    protected Stream<? extends Holder<Item>> getKnownItems() {
        // The same two machines are removed from the item list, since their block items get no
        // generated model either.
        return super.getKnownItems()
                .filter(item -> !item.is(ModItems.SINGULARITY_COMPRESSOR.getKey())
                        && !item.is(ModItems.IMPRINTER.getKey()));
    }

    @Override
    protected void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels) {
        // FLAT_ITEM creates a single-layer model pointing at the item's texture of the same name.
        itemModels.generateFlatItem(ModItems.COMPRESSED_SINGULARITY.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.INFINITY_CORE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.BLANK_INFINITY_CELL.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.INFINITY_CELL.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.BLANK_INFINITY_FLUID_CELL.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.INFINITY_FLUID_CELL.get(), ModelTemplates.FLAT_ITEM);

        // The energy cell holder can be null; skipping it avoids a NullPointerException from
        // get().
        if (ModItems.INFINITY_ENERGY_CELL != null) {
            itemModels.generateFlatItem(ModItems.INFINITY_ENERGY_CELL.get(), ModelTemplates.FLAT_ITEM);
        }
    }
}
