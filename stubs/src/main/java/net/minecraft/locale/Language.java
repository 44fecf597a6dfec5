// Stand-in for Minecraft's Language: en_us texts from every assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import net.neoforged.fml.ModList;

public final class Language {
  private static Language instance;
  private final Map<String, String> texts = new HashMap<>();

  /**
   * This stub loads lazily on first call from each mod namespace's files, with later files
   * overwriting earlier keys; Minecraft's instance is injected by the game instead.
   */
  public static synchronized Language getInstance() {
    if (instance == null) {
      instance = new Language();
      for (String namespace : ModList.get().getNamespaces()) {
        instance.load(namespace);
      }
    }
    return instance;
  }

  private void load(String namespace) {
    try {
      var urls = Collections.list(Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"));
      for (var url : urls) {
        try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
          JsonParser.parseReader(reader).getAsJsonObject().entrySet()
              .forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
        }
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** The text for a key, or the key itself when no language file has it. */
  public String getOrDefault(String key) {
    return texts.getOrDefault(key, key);
  }
}
