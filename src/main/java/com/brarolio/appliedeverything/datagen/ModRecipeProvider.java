/*
 * Generates shaped crafting recipes for the infinity core, the blank item and fluid cells, the two
 * machines and, when its holder exists, the infinity energy cell. Runner is the data provider
 * registered for data generation; it builds a ModRecipeProvider with the resolved registries and
 * output, and buildRecipes writes into both. The energy cell recipe is also saved with a loaded
 * condition on the appflux mod, so it appears only when that mod is present.
 */
package com.brarolio.appliedeverything.datagen;

import appeng.api.ids.AEComponents;
import appeng.core.definitions.AEBlocks;
import appeng.core.definitions.AEItems;

import com.brarolio.appliedeverything.ModItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.conditions.ModLoadedCondition;
import net.neoforged.neoforge.common.crafting.DataComponentIngredient;

public class ModRecipeProvider extends RecipeProvider {
    /**
     * The stored energy an input dense energy cell must hold to match the energy cell recipe.
     */
    private static final double DENSE_ENERGY_CELL_CAPACITY = 1600000.0;

    protected ModRecipeProvider(HolderLookup.Provider provider, RecipeOutput output) {
        super(provider, output);
    }

    @Override
    protected void buildRecipes() {
        // The item registry lookup that ShapedRecipeBuilder.shaped needs to resolve the output and
        // ingredients.
        HolderLookup.RegistryLookup<Item> items = registries.lookupOrThrow(Registries.ITEM);

        // Eight compressed singularities ring one nether star.
        ShapedRecipeBuilder.shaped(items, RecipeCategory.MISC, ModItems.INFINITY_CORE.get())
                .pattern("CCC")
                .pattern("CNC")
                .pattern("CCC")
                .define('C', ModItems.COMPRESSED_SINGULARITY.get())
                .define('N', Items.NETHER_STAR)
                .unlockedBy("has_compressed_singularity", has(ModItems.COMPRESSED_SINGULARITY.get()))
                .save(output);

        // The corners take compressed singularities except bottom-right, which takes the item cell
        // housing; the edges take 256k components.
        ShapedRecipeBuilder.shaped(items, RecipeCategory.MISC, ModItems.BLANK_INFINITY_CELL.get())
                .pattern("CPC")
                .pattern("PIP")
                .pattern("CPH")
                .define('I', ModItems.INFINITY_CORE.get())
                .define('P', AEItems.CELL_COMPONENT_256K)
                .define('C', ModItems.COMPRESSED_SINGULARITY.get())
                .define('H', AEItems.ITEM_CELL_HOUSING)
                .unlockedBy("has_infinity_core", has(ModItems.INFINITY_CORE.get()))
                .save(output);

        // Singularities in the corners, engineering processors top and bottom, dense energy cells
        // left and right, and the cube in the middle.
        ShapedRecipeBuilder.shaped(items, RecipeCategory.MISC, ModItems.SINGULARITY_COMPRESSOR.get())
                .pattern("SPS")
                .pattern("DID")
                .pattern("SPS")
                .define('I', AEBlocks.NOT_SO_MYSTERIOUS_CUBE)
                .define('D', AEBlocks.DENSE_ENERGY_CELL)
                .define('P', AEItems.ENGINEERING_PROCESSOR)
                .define('S', AEItems.SINGULARITY)
                .unlockedBy("has_singularity", has(AEItems.SINGULARITY))
                .save(output);

        // Same layout as the blank item cell, with the fluid cell housing in the bottom-right
        // corner.
        ShapedRecipeBuilder.shaped(items, RecipeCategory.MISC, ModItems.BLANK_INFINITY_FLUID_CELL.get())
                .pattern("CPC")
                .pattern("PIP")
                .pattern("CPF")
                .define('I', ModItems.INFINITY_CORE.get())
                .define('P', AEItems.CELL_COMPONENT_256K)
                .define('C', ModItems.COMPRESSED_SINGULARITY.get())
                .define('F', AEItems.FLUID_CELL_HOUSING)
                .unlockedBy("has_infinity_core", has(ModItems.INFINITY_CORE.get()))
                .save(output);

        if (ModItems.INFINITY_ENERGY_CELL != null) {
            // Non-strict match: a dense energy cell whose stored-energy component equals
            // DENSE_ENERGY_CELL_CAPACITY, so a partly charged cell is not accepted.
            Ingredient fullDenseCell = DataComponentIngredient.of(
                    false,
                    AEComponents.STORED_ENERGY,
                    DENSE_ENERGY_CELL_CAPACITY,
                    AEBlocks.DENSE_ENERGY_CELL
            );
            ShapedRecipeBuilder.shaped(items, RecipeCategory.MISC, ModItems.INFINITY_ENERGY_CELL.get())
                    .pattern("CPC")
                    .pattern("PIP")
                    .pattern("CPD")
                    .define('I', ModItems.INFINITY_CORE.get())
                    .define('P', AEItems.CELL_COMPONENT_256K)
                    .define('C', ModItems.COMPRESSED_SINGULARITY.get())
                    .define('D', fullDenseCell)
                    .unlockedBy("has_infinity_core", has(ModItems.INFINITY_CORE.get()))
                    .save(output.withConditions(new ModLoadedCondition("appflux")));
        }

        // Compressed singularities in the corners, logic processors top and bottom, engineering
        // processors at the sides, and the cube in the middle.
        ShapedRecipeBuilder.shaped(items, RecipeCategory.MISC, ModItems.IMPRINTER.get())
                .pattern("CLC")
                .pattern("EWE")
                .pattern("CLC")
                .define('W', AEBlocks.NOT_SO_MYSTERIOUS_CUBE)
                .define('L', AEItems.LOGIC_PROCESSOR)
                .define('E', AEItems.ENGINEERING_PROCESSOR)
                .define('C', ModItems.COMPRESSED_SINGULARITY.get())
                .unlockedBy("has_compressed_singularity", has(ModItems.COMPRESSED_SINGULARITY.get()))
                .save(output);
    }

    /**
     * Entry point registered with the data generator; once the lookup is resolved, the base runner
     * calls createRecipeProvider with it and the recipe output.
     */
    public static class Runner extends RecipeProvider.Runner {
        public Runner(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
            super(output, lookupProvider);
        }

        @Override
        protected RecipeProvider createRecipeProvider(HolderLookup.Provider provider, RecipeOutput output) {
            return new ModRecipeProvider(provider, output);
        }

        @Override
        public String getName() {
            // The name that identifies this provider in data generator output.
            return "Applied Everything Recipes";
        }
    }
}
