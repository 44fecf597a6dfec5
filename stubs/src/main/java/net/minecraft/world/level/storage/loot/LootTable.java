// Stand-in for Minecraft's LootTable: reads a table's item entries from data/<ns>/loot_table/<path>.json.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class LootTable {
  private LootTable() {}

  /** One stack per item entry of every pool; a missing table drops nothing, as in the game. */
  public static List<ItemStack> drops(Identifier table) {
    var drops = new ArrayList<ItemStack>();
    String path = "data/" + table.getNamespace() + "/loot_table/" + table.getPath() + ".json";
    var url = LootTable.class.getClassLoader().getResource(path);
    if (url == null) {
      return drops;
    }
    try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
      JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
      for (var pool : json.getAsJsonArray("pools")) {
        for (var entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
          var object = entry.getAsJsonObject();
          // Only item entries count, one item each, with rolls, conditions and functions ignored;
          // Minecraft evaluates all of these when it rolls a table.
          if (object.get("type").getAsString().equals("minecraft:item")) {
            var item = BuiltInRegistries.ITEM.getValue(Identifier.parse(object.get("name").getAsString()));
            drops.add(new ItemStack(item));
          }
        }
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return drops;
  }
}
