// Stand-in for Minecraft's RecipeCategory: the recipe book categories the mod uses.
package net.minecraft.data.recipes;

/**
 * Only MISC exists here; the game's enum has more categories.
 */
public enum RecipeCategory {
  MISC
}
