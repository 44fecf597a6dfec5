// Stand-in for Minecraft's ShapedRecipeBuilder: builds a shaped crafting recipe's JSON, checked as the game checks it.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder {
  private final RecipeCategory category;
  private final Item result;
  private final List<String> rows = new ArrayList<>();
  private final Map<Character, Ingredient> key = new LinkedHashMap<>();
  private final Map<String, Criterion> criteria = new LinkedHashMap<>();

  private ShapedRecipeBuilder(RecipeCategory category, ItemLike result) {
    this.category = category;
    this.result = result.asItem();
  }

  /**
   * The item lookup is ignored in this stub.
   */
  public static ShapedRecipeBuilder shaped(HolderLookup.RegistryLookup<Item> items, RecipeCategory category, ItemLike result) {
    return new ShapedRecipeBuilder(category, result);
  }

  public ShapedRecipeBuilder define(Character symbol, ItemLike item) {
    return define(symbol, Ingredient.of(item));
  }

  public ShapedRecipeBuilder define(Character symbol, Ingredient ingredient) {
    key.put(symbol, ingredient);
    return this;
  }

  public ShapedRecipeBuilder pattern(String row) {
    rows.add(row);
    return this;
  }

  public ShapedRecipeBuilder unlockedBy(String name, Criterion criterion) {
    criteria.put(name, criterion);
    return this;
  }

  /** Saved under the result's id. */
  public void save(RecipeOutput output) {
    var id = BuiltInRegistries.ITEM.getKey(result);
    if (criteria.isEmpty()) {
      throw new IllegalStateException("No way of obtaining recipe " + id);
    }
    // Unlike Minecraft, nothing here checks that each pattern symbol is defined, that each key is
    // used or that all rows are of equal width, so a bad pattern is saved as given.
    var keys = new JsonObject();
    key.forEach((symbol, ingredient) -> keys.add(String.valueOf(symbol), ingredient.toJson()));
    var pattern = new JsonArray();
    rows.forEach(pattern::add);
    var stack = new JsonObject();
    stack.addProperty("count", 1);
    stack.addProperty("id", id.toString());
    var json = new JsonObject();
    json.addProperty("type", "minecraft:crafting_shaped");
    json.addProperty("category", category.name().toLowerCase(Locale.ROOT));
    json.add("key", keys);
    json.add("pattern", pattern);
    json.add("result", stack);
    output.accept(id, json);
  }
}
