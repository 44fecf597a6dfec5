// Stand-in for Minecraft's TagEntry: one element id of a tag, required or optional.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import net.minecraft.resources.Identifier;

public final class TagEntry {
  private final Identifier id;
  private final boolean required;

  private TagEntry(Identifier id, boolean required) {
    this.id = id;
    this.required = required;
  }

  /**
   * Element ids only; the game's entries can also reference a tag as #id.
   */
  public static TagEntry element(Identifier id) {
    return new TagEntry(id, true);
  }

  public static TagEntry optionalElement(Identifier id) {
    return new TagEntry(id, false);
  }

  /** As a tag file writes it: the bare id, or {id, required: false} when optional. */
  public JsonElement toJson() {
    if (required) {
      return new JsonPrimitive(id.toString());
    }
    var json = new JsonObject();
    json.addProperty("id", id.toString());
    json.addProperty("required", false);
    return json;
  }
}
