// Stand-in for Minecraft's DataProvider: a data generator step, and the stable JSON writing they share.
package net.minecraft.data;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
  CompletableFuture<?> run(CachedOutput output);

  String getName();

  /** Writes the JSON pretty-printed with sorted keys (conditions, type and parent first), so runs compare equal. */
  static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
    // Unlike the game, which writes on a background thread and logs I/O errors, this writes at
    // once and throws.
    var text = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(sorted(json));
    try {
      output.writeIfNeeded(path, text.getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return CompletableFuture.completedFuture(null);
  }

  private static JsonElement sorted(JsonElement json) {
    if (json instanceof JsonObject object) {
      var first = List.of("neoforge:conditions", "type", "parent");
      var out = new JsonObject();
      object.keySet().stream()
          .sorted(Comparator.comparingInt((String key) -> first.contains(key) ? first.indexOf(key) : first.size())
              .thenComparing(Comparator.naturalOrder()))
          .forEach(key -> out.add(key, sorted(object.get(key))));
      return out;
    }
    if (json instanceof JsonArray array) {
      var out = new JsonArray();
      array.forEach(element -> out.add(sorted(element)));
      return out;
    }
    return json;
  }
}
