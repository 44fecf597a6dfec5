// Stand-in for Minecraft's TagLoader: reads data/<ns>/tags/<kind>/**.json from the classpath into a registry's tags.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public final class TagLoader {
  private TagLoader() {}

  /** Binds every tag of the namespaces' data to the registry; optional entries that are absent are skipped. */
  public static void load(Registry<?> registry, String kind, Collection<String> namespaces) {
    Map<Identifier, Set<Identifier>> tags = new HashMap<>();
    try {
      for (String namespace : namespaces) {
        for (Path folder : folders("data/" + namespace + "/tags/" + kind)) {
          try (var files = Files.walk(folder)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
              String path = folder.relativize(file).toString().replace('\\', '/');
              var id = Identifier.fromNamespaceAndPath(namespace, path.substring(0, path.length() - 5));
              try (Reader reader = Files.newBufferedReader(file)) {
                // Each value is read as an element id only: a "#" tag reference is not expanded
                // into its members, and a "replace" field is ignored, unlike Minecraft.
                for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                  addEntry(registry, id, value, tags.computeIfAbsent(id, k -> new LinkedHashSet<>()));
                }
              }
            }
          }
        }
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    registry.bindTags(tags);
  }

  private static void addEntry(Registry<?> registry, Identifier tag, JsonElement value, Set<Identifier> into) {
    boolean required = !value.isJsonObject() || !value.getAsJsonObject().has("required")
        || value.getAsJsonObject().get("required").getAsBoolean();
    var id = Identifier.parse(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString());
    if (registry.containsKey(id)) {
      into.add(id);
    } else if (required) {
      // Throws on the first missing required id, where Minecraft logs the missing references and
      // leaves that tag out.
      throw new IllegalStateException("Tag " + tag + " names " + id + ", which is not in " + registry.key().location());
    }
  }

  private static List<Path> folders(String name) throws IOException {
    var paths = new ArrayList<Path>();
    for (var url : Collections.list(TagLoader.class.getClassLoader().getResources(name))) {
      try {
        paths.add(Path.of(url.toURI()));
      } catch (URISyntaxException e) {
        throw new IllegalStateException(e);
      }
    }
    return paths;
  }
}
