// Stand-in for Minecraft's RecipeOutput (with NeoForge's withConditions): receives each recipe's JSON by id.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.common.conditions.ModLoadedCondition;

public interface RecipeOutput {
  void accept(Identifier id, JsonObject recipe);

  default RecipeOutput withConditions(ModLoadedCondition... conditions) {
    return (id, recipe) -> {
      var list = new JsonArray();
      for (var condition : conditions) {
        var json = new JsonObject();
        json.addProperty("type", "neoforge:mod_loaded");
        json.addProperty("modid", condition.modid());
        list.add(json);
      }
      // The mod-loaded conditions are written straight into the recipe's JSON in this stub, while
      // NeoForge hands conditions to accept.
      recipe.add("neoforge:conditions", list);
      accept(id, recipe);
    };
  }
}
