/*
 * Generates block tags in the mod's namespace.
 */
package com.brarolio.appliedeverything.datagen;

import com.brarolio.appliedeverything.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;

public class ModBlockTagsProvider extends BlockTagsProvider {
    public ModBlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, "applied_everything");
    }

    @Override
    protected void addTags(HolderLookup.Provider lookupProvider) {
        // Putting both machine blocks in the pickaxe-mineable tag makes the pickaxe their
        // effective tool; a new machine block needs to be added here as well.
        tag(BlockTags.MINEABLE_WITH_PICKAXE).add(
                ModBlocks.SINGULARITY_COMPRESSOR.get(),
                ModBlocks.IMPRINTER.get()
        );
    }
}
