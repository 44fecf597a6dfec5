/*
 * Generates the mod's fluid tags, of which there is only the fluid imprint blacklist.
 */
package com.brarolio.appliedeverything.datagen;

import com.brarolio.appliedeverything.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.FluidTagsProvider;

public class ModFluidTagsProvider extends FluidTagsProvider {
    public ModFluidTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, "applied_everything");
    }

    @Override
    protected void addTags(HolderLookup.Provider lookupProvider) {
        // generates the fluid imprint blacklist tag without any entries
        tag(ModTags.FLUID_IMPRINT_BLACKLIST);
    }
}
