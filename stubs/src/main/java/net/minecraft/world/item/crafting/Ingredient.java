// Stand-in for Minecraft's Ingredient: a recipe ingredient, kept as the JSON a recipe file writes for it.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;

public final class Ingredient {
  private final JsonElement json;

  /** NeoForge's custom ingredients come in as their JSON. */
  public Ingredient(JsonElement json) {
    this.json = json;
  }

  /** One item writes as its id, several as a list of ids. */
  public static Ingredient of(ItemLike... items) {
    var ids = new JsonArray();
    for (var item : items) {
      ids.add(BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
    }
    return new Ingredient(ids.size() == 1 ? ids.get(0) : ids);
  }

  public JsonElement toJson() {
    return json;
  }
}
