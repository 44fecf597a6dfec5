/*
 * English (en_us) translations for the mod's items, blocks, tooltips and JEI text. It uses the
 * same keys as the Japanese provider, so a key added or renamed here needs the same change there.
 */
package com.brarolio.appliedeverything.datagen;

import com.brarolio.appliedeverything.ModBlocks;
import com.brarolio.appliedeverything.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class ModLanguageProvider extends LanguageProvider {
    public ModLanguageProvider(PackOutput output) {
        super(output, "applied_everything", "en_us");
    }

    @Override
    protected void addTranslations() {
        // Key for the mod's creative tab title.
        add("itemGroup.applied_everything", "Applied Everything");

        addItem(ModItems.COMPRESSED_SINGULARITY, "Compressed Singularity");
        addItem(ModItems.INFINITY_CORE, "Infinity Core");
        addItem(ModItems.BLANK_INFINITY_CELL, "Blank Infinity Cell");
        addItem(ModItems.INFINITY_CELL, "Infinity Cell");
        addBlock(ModBlocks.SINGULARITY_COMPRESSOR, "Singularity Compressor");
        addBlock(ModBlocks.IMPRINTER, "Infinity Imprinter");
        // The %s receives the energy amount shown for a singularity compression recipe.
        add("jei.applied_everything.singularity_compression.energy", "%s AE");

        addItem(ModItems.BLANK_INFINITY_FLUID_CELL, "Blank Infinity Fluid Cell");
        addItem(ModItems.INFINITY_FLUID_CELL, "Infinity Fluid Cell");

        // Added by raw key instead of addItem, so the energy cell holder, which other providers
        // treat as possibly null, is never dereferenced.
        add("item.applied_everything.infinity_energy_cell", "Infinity Energy Cell");
        // The first %s is the item name and the second a number; %% turns into a literal percent
        // sign, giving e.g. "Infinity Energy Cell (50%)".
        add("item.applied_everything.infinity_energy_cell.charging", "%s (%s%%)");
        // Two placeholders: the current charge, then the capacity, both in FE.
        add("tooltip.applied_everything.infinity_energy_cell.charge", "Charge: %s / %s FE");

        add("item.applied_everything.infinity_fluid_cell.imprinted", "Infinity Fluid Cell: %s");
        add("item.applied_everything.infinity_cell.imprinted", "Infinity Cell: %s");

        add("tooltip.applied_everything.infinity_cell.supply", "Infinite.");
        add("tooltip.applied_everything.infinity_cell.not_imprinted", "Not imprinted");

        // The %s is a number followed by a literal percent sign, e.g. "Progress: 30%".
        add("tooltip.applied_everything.machine.progress", "Progress: %s%%");
        add("tooltip.applied_everything.machine.imprinting", "Imprinting: %s");
        add("tooltip.applied_everything.machine.charge", "Charge: %s%%");
    }
}
