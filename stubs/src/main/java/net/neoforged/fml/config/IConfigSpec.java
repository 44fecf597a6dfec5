// Stand-in for FML's IConfigSpec: a config's values, loaded from a parsed file by ConfigTracker.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec {
  /** Takes the values from the config, putting defaults (and comments) back where values are missing or invalid; true when a value was put back. */
  boolean load(CommentedConfig config);
}
