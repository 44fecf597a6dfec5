// Stand-in for AE2's ScreenStyle: a screen's style JSON read from assets/ae2, its includes first.
package appeng.client.gui.style;

import appeng.menu.SlotSemantic;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.resources.Identifier;

public final class ScreenStyle {
  private final Map<String, Position> slots = new HashMap<>();
  private final Map<String, Position> widgets = new HashMap<>();
  private final Map<String, Blitter> images = new HashMap<>();

  private ScreenStyle() {}

  /** Reads "assets/ae2" + path; a missing file or texture, or a position without left and top, fails. */
  public static ScreenStyle load(String path) {
    var style = new ScreenStyle();
    style.read(path);
    return style;
  }

  private void read(String path) {
    var in = ScreenStyle.class.getResourceAsStream("/assets/ae2" + path);
    if (in == null) {
      throw new IllegalStateException("Missing screen style /assets/ae2" + path);
    }
    JsonObject json;
    try (var reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      json = JsonParser.parseReader(reader).getAsJsonObject();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    // Included files come first, so this file's entries override theirs.
    if (json.has("includes")) {
      for (var include : json.getAsJsonArray("includes")) {
        read(URI.create(path).resolve(include.getAsString()).getPath());
      }
    }
    if (json.has("background")) {
      blitter(json.getAsJsonObject("background"));
    }
    readSection(json, "slots", slots, ScreenStyle::position);
    // Only the slots, widgets, images and background are read here; AE2's style also carries text,
    // colours and tooltips, which this stub skips.
    readSection(json, "widgets", widgets, ScreenStyle::position);
    readSection(json, "images", images, ScreenStyle::blitter);
  }

  private static <T> void readSection(JsonObject json, String name, Map<String, T> into,
                    Function<JsonObject, T> parser) {
    if (json.has(name)) {
      for (var entry : json.getAsJsonObject(name).entrySet()) {
        into.put(entry.getKey(), parser.apply(entry.getValue().getAsJsonObject()));
      }
    }
  }

  /**
   * AE2 also lets a position be anchored by right or bottom; this stub rejects any position that
   * lacks left or top.
   */
  private static Position position(JsonObject json) {
    if (!json.has("left") || !json.has("top")) {
      throw new IllegalStateException("Position without left and top: " + json);
    }
    return new Position(json.get("left").getAsInt(), json.get("top").getAsInt());
  }

  /** "ns:path" names assets/ns/path; a plain path is one of AE2's textures, under assets/ae2/textures. */
  private static Blitter blitter(JsonObject json) {
    String texture = json.get("texture").getAsString();
    var id = texture.contains(":")
        ? Identifier.parse(texture)
        : Identifier.fromNamespaceAndPath("ae2", "textures/" + texture);
    if (ScreenStyle.class.getResource("/assets/" + id.getNamespace() + "/" + id.getPath()) == null) {
      throw new IllegalStateException("Missing texture " + id);
    }
    return new Blitter(id);
  }

  public Blitter getImage(String id) {
    return require(images, id, "image");
  }

  public Position getWidget(String id) {
    return require(widgets, id, "widget");
  }

  public Position getSlotPosition(SlotSemantic semantic) {
    return require(slots, semantic.id(), "slot position");
  }

  private static <T> T require(Map<String, T> map, String id, String what) {
    T value = map.get(id);
    if (value == null) {
      throw new IllegalStateException("Screen style has no " + what + " " + id);
    }
    return value;
  }

  public record Position(int left, int top) {
  }
}
