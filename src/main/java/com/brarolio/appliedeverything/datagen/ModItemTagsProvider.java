/*
 * Builds the item imprint blacklist tag. It takes every entry registered in ModItems.ITEMS plus
 * AE2's singularity, so nothing the mod adds can be imprinted.
 */
package com.brarolio.appliedeverything.datagen;

import appeng.core.definitions.AEItems;

import com.brarolio.appliedeverything.ModItems;
import com.brarolio.appliedeverything.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagAppender;
import net.minecraft.tags.TagEntry;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ItemTagsProvider;

public class ModItemTagsProvider extends ItemTagsProvider {
    public ModItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, "applied_everything");
    }

    @Override
    protected void addTags(HolderLookup.Provider lookupProvider) {
        TagAppender<Item, Item> blacklist = tag(ModTags.IMPRINT_BLACKLIST);
        // Walking the registry's entries means items registered later are blacklisted with no
        // change here.
        ModItems.ITEMS.getEntries().forEach(holder -> {
            // Compares by reference with the stored holder field, not by id.
            if (holder == ModItems.INFINITY_ENERGY_CELL) {
                // optional entry, so the tag still loads when the energy cell is not present
                blacklist.add(TagEntry.optionalElement(holder.getId()));
            } else {
                // Other entries are added as required elements, so the tag fails to load if one is
                // missing.
                blacklist.add(holder.get());
            }
        });
        // Added after the loop as the only item from outside this mod.
        blacklist.add(AEItems.SINGULARITY.asItem());
    }
}
