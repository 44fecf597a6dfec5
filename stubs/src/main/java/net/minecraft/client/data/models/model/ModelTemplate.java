// Stand-in for Minecraft's ModelTemplate: a parent model whose one texture slot a generated model fills.
package net.minecraft.client.data.models.model;

import com.google.gson.JsonObject;
import java.util.function.BiConsumer;
import net.minecraft.resources.Identifier;

public class ModelTemplate {
  private final Identifier parent;
  private final String slot;

  public ModelTemplate(Identifier parent, String slot) {
    this.parent = parent;
    this.slot = slot;
  }

  /**
   * Fills one slot only, where Minecraft's create takes a TextureMapping and checks every required
   * slot.
   */
  public Identifier create(Identifier model, Identifier texture, BiConsumer<Identifier, JsonObject> modelOutput) {
    var textures = new JsonObject();
    textures.addProperty(slot, texture.toString());
    var json = new JsonObject();
    json.addProperty("parent", parent.toString());
    json.add("textures", textures);
    modelOutput.accept(model, json);
    return model;
  }
}
