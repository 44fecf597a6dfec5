/*
 * Describes how JEI draws a compression recipe on a fixed 116×36 panel. The input slot sits at x
 * 18, the arrow at x 45 and the output slot at x 80, all on row 1, with a centered grey energy
 * line at y 25. The title comes from the compressor block's translation key and the icon from the
 * compressor item.
 */
package com.brarolio.appliedeverything.integration.jei;

import com.brarolio.appliedeverything.ModBlocks;
import com.brarolio.appliedeverything.ModItems;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.placement.HorizontalAlignment;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.network.chat.Component;

/** Draws the one-slot-in, one-slot-out layout with the energy requirement as text. */
public class CompressionCategory implements IRecipeCategory<CompressionRecipe> {

    /**
     * Shared key that ties the plugin's recipe and catalyst to this category.
     */
    public static final IRecipeType<CompressionRecipe> RECIPE_TYPE = IRecipeType.create(
            "applied_everything", "singularity_compression", CompressionRecipe.class);

    /**
     * Translation key that takes one argument, the formatted energy string.
     */
    public static final String ENERGY_KEY = "jei.applied_everything.singularity_compression.energy";

    private static final int WIDTH = 116;
    private static final int HEIGHT = 36;

    private final IDrawable icon;

    public CompressionCategory(IGuiHelper guiHelper) {
        this.icon = guiHelper.createDrawableItemLike(ModItems.SINGULARITY_COMPRESSOR.get());
    }

    @Override
    public IRecipeType<CompressionRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable(ModBlocks.SINGULARITY_COMPRESSOR.get().getDescriptionId());
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CompressionRecipe recipe, IFocusGroup focuses) {
        builder.addInputSlot(18, 1)
                .setStandardSlotBackground()
                .add(recipe.input());
        builder.addOutputSlot(80, 1)
                .setOutputSlotBackground()
                .add(recipe.output());
    }

    @Override
    public void createRecipeExtras(IRecipeExtrasBuilder builder, CompressionRecipe recipe, IFocusGroup focuses) {
        builder.addRecipeArrowWidget().setPosition(45, 1);

        // exact whole number with grouping separators
        builder.addText(Component.translatable(ENERGY_KEY,
                        String.format("%,.0f", recipe.energy())), WIDTH, 10)
                .setPosition(0, 25)
                .setTextAlignment(HorizontalAlignment.CENTER)
                .setColor(0xFF808080);
    }
}
