/*
 * Tells JEI about one machine conversion. registerCategories installs the compression category,
 * registerRecipes supplies a single recipe built from the server config, and
 * registerRecipeCatalysts attaches the compressor item as its station. All three key on
 * CompressionCategory.RECIPE_TYPE, which is what puts the recipe and the catalyst in that
 * category.
 */
package com.brarolio.appliedeverything.integration.jei;

import appeng.core.definitions.AEItems;

import com.brarolio.appliedeverything.ModItems;
import com.brarolio.appliedeverything.ModServerConfig;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/** Registers the Singularity Compression recipe, its category and its catalyst. */
@JeiPlugin
public class AppliedEverythingJeiPlugin implements IModPlugin {

    @Override
    public Identifier getPluginUid() {
        return Identifier.fromNamespaceAndPath("applied_everything", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new CompressionCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Exactly one recipe is listed. The singularity count, output stack and energy are read
        // from the config when JEI calls this method, so the shown numbers are whatever the config
        // held at that moment.
        registration.addRecipes(CompressionCategory.RECIPE_TYPE, List.of(new CompressionRecipe(
                AEItems.SINGULARITY.stack(ModServerConfig.singularitiesPerCompression()),
                new ItemStack(ModItems.COMPRESSED_SINGULARITY.get()),
                ModServerConfig.energyPerCompression())));
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        registration.addCraftingStation(CompressionCategory.RECIPE_TYPE, ModItems.SINGULARITY_COMPRESSOR.get());
    }
}
