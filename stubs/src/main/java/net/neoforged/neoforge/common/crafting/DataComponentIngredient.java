// Stand-in for NeoForge's DataComponentIngredient: items that must carry the given component value.
package net.neoforged.neoforge.common.crafting;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public final class DataComponentIngredient {
  private DataComponentIngredient() {}

  /** Strict matches the whole component patch; otherwise only the given component must match. */
  public static <T> Ingredient of(boolean strict, DataComponentType<T> type, T value, ItemLike... items) {
    var components = new JsonObject();
    components.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(),
        new Gson().toJsonTree(type.codec().encode(value)));
    var json = new JsonObject();
    json.addProperty("neoforge:ingredient_type", "neoforge:components");
    json.add("items", Ingredient.of(items).toJson());
    json.add("components", components);
    if (strict) {
      json.addProperty("strict", true);
    }
    return new Ingredient(json);
  }
}
