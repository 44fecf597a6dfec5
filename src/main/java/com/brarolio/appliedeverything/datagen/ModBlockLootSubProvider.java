package com.brarolio.appliedeverything.datagen;

import com.brarolio.appliedeverything.ModBlocks;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;

/**
 * IntegrationsTest runs these providers into a temporary folder and requires the output to match
 * src/generated/resources file for file.
 */
public class ModBlockLootSubProvider extends BlockLootSubProvider {
    public ModBlockLootSubProvider(HolderLookup.Provider registries) {
        // No block is explosion resistant, so each drop also needs the block to survive an explosion.
        super(Set.of(), FeatureFlags.DEFAULT_FLAGS, registries);
    }

    @Override
    protected void generate() {
        // Each machine drops itself; a new block needs adding here, or the data run fails.
        dropSelf(ModBlocks.SINGULARITY_COMPRESSOR.get());
        dropSelf(ModBlocks.IMPRINTER.get());
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Only the mod's own blocks must have a loot table.
        return ModBlocks.BLOCKS.getEntries().stream().map(Holder::value)::iterator;
    }
}
