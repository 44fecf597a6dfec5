package com.brarolio.appliedeverything.integration.jei;

import net.minecraft.world.item.ItemStack;

/** One Singularities -> Compressed Singularity conversion, with its energy requirement. */
public record CompressionRecipe(ItemStack input, ItemStack output, double energy) {}
