// Stand-in for Minecraft's ItemModelGenerators: makes an item's model and its item definition.
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;
import java.util.function.BiConsumer;
import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class ItemModelGenerators {
  private final BiConsumer<Item, JsonObject> itemModelOutput;
  private final BiConsumer<Identifier, JsonObject> modelOutput;

  public ItemModelGenerators(BiConsumer<Item, JsonObject> itemModelOutput, BiConsumer<Identifier, JsonObject> modelOutput) {
    this.itemModelOutput = itemModelOutput;
    this.modelOutput = modelOutput;
  }

  /** Model <ns>:item/<id> with the texture of the same name, and an item definition pointing at it. */
  public void generateFlatItem(Item item, ModelTemplate template) {
    var id = BuiltInRegistries.ITEM.getKey(item);
    var location = Identifier.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath());
    var model = new JsonObject();
    model.addProperty("type", "minecraft:model");
    model.addProperty("model", template.create(location, location, modelOutput).toString());
    var definition = new JsonObject();
    definition.add("model", model);
    itemModelOutput.accept(item, definition);
  }
}
