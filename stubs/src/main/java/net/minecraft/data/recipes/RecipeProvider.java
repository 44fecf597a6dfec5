// Stand-in for Minecraft's RecipeProvider: builds recipes; its Runner writes them to data/<ns>/recipe/<id>.json.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.concurrent.CompletableFuture;
import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider {
  protected final HolderLookup.Provider registries;
  protected final RecipeOutput output;

  protected RecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
    this.registries = registries;
    this.output = output;
  }

  protected abstract void buildRecipes();

  protected Criterion has(ItemLike item) {
    return new Criterion(item.asItem());
  }

  public abstract static class Runner implements DataProvider {
    private final PackOutput.PathProvider recipePath;
    private final CompletableFuture<HolderLookup.Provider> registries;

    protected Runner(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> registries) {
      this.recipePath = packOutput.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
      this.registries = registries;
    }

    protected abstract RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output);

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
      return registries.thenAccept(lookup -> {
        var recipes = new LinkedHashMap<Identifier, JsonObject>();
        // A second recipe under an id already used silently replaces the first here, where
        // Minecraft's runner throws on a duplicate id; no unlock advancements are written either.
        createRecipeProvider(lookup, recipes::put).buildRecipes();
        recipes.forEach((id, recipe) -> DataProvider.saveStable(output, recipe, recipePath.json(id)));
      });
    }
  }
}
