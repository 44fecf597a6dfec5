// Stand-in for JEI's IRecipeCatalystRegistration: takes the items shown as a recipe type's stations.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.types.IRecipeType;
import net.minecraft.world.level.ItemLike;

public interface IRecipeCatalystRegistration {
  void addCraftingStation(IRecipeType<?> recipeType, ItemLike... items);
}
