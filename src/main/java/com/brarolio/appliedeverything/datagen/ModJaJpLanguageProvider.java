/*
 * Japanese translations for the mod, with exactly the same keys and placeholder counts as the
 * en_us provider, in the same order.
 */
package com.brarolio.appliedeverything.datagen;

import com.brarolio.appliedeverything.ModBlocks;
import com.brarolio.appliedeverything.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class ModJaJpLanguageProvider extends LanguageProvider {
    public ModJaJpLanguageProvider(PackOutput output) {
        super(output, "applied_everything", "ja_jp");
    }

    @Override
    protected void addTranslations() {
        // The creative tab name is kept in English.
        add("itemGroup.applied_everything", "Applied Everything");

        addItem(ModItems.COMPRESSED_SINGULARITY, "圧縮特異点");
        addItem(ModItems.INFINITY_CORE, "無限コア");
        addItem(ModItems.BLANK_INFINITY_CELL, "空の無限セル");
        addItem(ModItems.INFINITY_CELL, "無限セル");
        addBlock(ModBlocks.SINGULARITY_COMPRESSOR, "特異点圧縮機");
        addBlock(ModBlocks.IMPRINTER, "無限刻印機");
        // The %s receives the energy amount, and the AE unit is kept untranslated.
        add("jei.applied_everything.singularity_compression.energy", "%s AE");

        addItem(ModItems.BLANK_INFINITY_FLUID_CELL, "空の無限流体セル");
        addItem(ModItems.INFINITY_FLUID_CELL, "無限流体セル");

        // Added by raw key instead of addItem, so the possibly null energy cell holder is never
        // dereferenced.
        add("item.applied_everything.infinity_energy_cell", "無限エネルギーセル");
        // %% becomes a literal percent sign after formatting, so this renders like
        // "無限エネルギーセル（50%）", with full-width parentheses.
        add("item.applied_everything.infinity_energy_cell.charging", "%s（%s%%）");
        add("tooltip.applied_everything.infinity_energy_cell.charge", "充電: %s / %s FE");

        // The %s receives the name of whatever the cell was imprinted with.
        add("item.applied_everything.infinity_fluid_cell.imprinted", "無限流体セル: %s");
        add("item.applied_everything.infinity_cell.imprinted", "無限セル: %s");

        add("tooltip.applied_everything.infinity_cell.supply", "無限。");
        add("tooltip.applied_everything.infinity_cell.not_imprinted", "未刻印");

        add("tooltip.applied_everything.machine.progress", "進み具合: %s%%");
        add("tooltip.applied_everything.machine.imprinting", "刻印中: %s");
        add("tooltip.applied_everything.machine.charge", "充電: %s%%");
    }
}
