// Stand-in for FML's ConfigTracker: keeps the registered configs and loads them from their TOML files.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public final class ConfigTracker {
  public static final ConfigTracker INSTANCE = new ConfigTracker();

  private final List<ModConfig> configs = new ArrayList<>();

  public void registerConfig(ModConfig.Type type, IConfigSpec spec, String modId) {
    configs.add(new ModConfig(type, spec, modId));
  }

  /** Loads each config of the type from <modId>-<type>.toml in the folder, writing the file back when defaults were filled in. */
  public void loadConfigs(ModConfig.Type type, Path configDir) {
    for (ModConfig config : configs) {
      if (config.type() != type) {
        continue;
      }
      Path file = configDir.resolve(config.modId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
      CommentedConfig data = TomlFormat.newConfig(LinkedHashMap::new);
      TomlFormat.instance().createParser().parse(file, data, ParsingMode.REPLACE, FileNotFoundAction.READ_NOTHING);
      if (config.spec().load(data)) {
        try {
          Files.createDirectories(configDir);
        } catch (IOException e) {
          throw new UncheckedIOException(e);
        }
        TomlFormat.instance().createWriter().write(data, file, WritingMode.REPLACE);
      }
    }
  }
}
