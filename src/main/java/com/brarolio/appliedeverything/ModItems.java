/*
 * Registers every item: two simple items, blank and finished infinity cells for items and fluids,
 * an optional energy cell, and block items for the two machines. Every cell stacks to one, has
 * epic rarity and is forced to glint. Whether the energy cell exists is decided once, when this
 * class initializes, from AppFluxIntegration.isLoaded(). For that reason, each reader of that
 * field in the client, capability and creative tab code checks it for null first. The block items
 * refer to ModBlocks holders, so both registers must be attached to the bus.
 */
package com.brarolio.appliedeverything;

import com.brarolio.appliedeverything.cell.InfinityCellItem;
import com.brarolio.appliedeverything.cell.InfinityFluidCellItem;
import com.brarolio.appliedeverything.integration.appflux.AppFluxIntegration;
import com.brarolio.appliedeverything.integration.appflux.InfinityEnergyCellItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jetbrains.annotations.Nullable;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(AppliedEverything.MODID);

    /**
     * Rarity sets the colour of the item name; this item is uncommon, the core is rare, and the
     * cells are epic.
     */
    public static final DeferredItem<Item> COMPRESSED_SINGULARITY =
            ITEMS.registerSimpleItem(
                    "compressed_singularity",
                    p -> p.rarity(Rarity.UNCOMMON));

    public static final DeferredItem<Item> INFINITY_CORE =
            ITEMS.registerSimpleItem(
                    "infinity_core",
                    p -> p.rarity(Rarity.RARE));

    /**
     * ENCHANTMENT_GLINT_OVERRIDE set to true shows the enchantment shimmer even though the item
     * has no enchantments; stacksTo(1) keeps each cell in its own slot.
     */
    public static final DeferredItem<Item> BLANK_INFINITY_CELL =
            ITEMS.registerSimpleItem(
                    "blank_infinity_cell",
                    p -> p.stacksTo(1)
                            .rarity(Rarity.EPIC)
                            .component(
                                    DataComponents.ENCHANTMENT_GLINT_OVERRIDE,
                                    true));

    /**
     * registerItem passes the built properties to the InfinityCellItem constructor, unlike
     * registerSimpleItem, which creates a plain Item.
     */
    public static final DeferredItem<InfinityCellItem> INFINITY_CELL =
            ITEMS.registerItem(
                    "infinity_cell",
                    InfinityCellItem::new,
                    p -> p.stacksTo(1)
                            .rarity(Rarity.EPIC)
                            .component(
                                    DataComponents.ENCHANTMENT_GLINT_OVERRIDE,
                                    true));

    public static final DeferredItem<Item> BLANK_INFINITY_FLUID_CELL =
            ITEMS.registerSimpleItem(
                    "blank_infinity_fluid_cell",
                    p -> p.stacksTo(1)
                            .rarity(Rarity.EPIC)
                            .component(
                                    DataComponents.ENCHANTMENT_GLINT_OVERRIDE,
                                    true));

    /**
     * Same properties as the item cell, built with the fluid cell's constructor.
     */
    public static final DeferredItem<InfinityFluidCellItem> INFINITY_FLUID_CELL =
            ITEMS.registerItem(
                    "infinity_fluid_cell",
                    InfinityFluidCellItem::new,
                    p -> p.stacksTo(1)
                            .rarity(Rarity.EPIC)
                            .component(
                                    DataComponents.ENCHANTMENT_GLINT_OVERRIDE,
                                    true));

    // Only registered when the energy integration is loaded; null otherwise.
    @Nullable
    public static final DeferredItem<InfinityEnergyCellItem> INFINITY_ENERGY_CELL =
            AppFluxIntegration.isLoaded()
                    ? ITEMS.registerItem(
                            "infinity_energy_cell",
                            InfinityEnergyCellItem::new,
                            p -> p.stacksTo(1)
                                    .rarity(Rarity.EPIC)
                                    .component(
                                            DataComponents.ENCHANTMENT_GLINT_OVERRIDE,
                                            true))
                    : null;

    /**
     * Each block item uses the same id as its block, so the item places the block that ModBlocks
     * registered.
     */
    public static final DeferredItem<BlockItem> SINGULARITY_COMPRESSOR =
            ITEMS.registerSimpleBlockItem("singularity_compressor", ModBlocks.SINGULARITY_COMPRESSOR);

    public static final DeferredItem<BlockItem> IMPRINTER =
            ITEMS.registerSimpleBlockItem("imprinter", ModBlocks.IMPRINTER);

    private ModItems() {}
}
