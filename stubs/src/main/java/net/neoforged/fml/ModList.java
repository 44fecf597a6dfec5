// Stand-in for FML's ModList: which mods the launcher marked as loaded.
package net.neoforged.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ModList {
  private static ModList instance;
  private final Set<String> loaded;

  private ModList(Set<String> loaded) {
    this.loaded = loaded;
  }

  public static ModList get() {
    if (instance == null) {
      throw new IllegalStateException("The mod list is read before the launcher set it");
    }
    return instance;
  }

  /** Called once by the launcher, before any mod class is constructed. */
  public static void init(Set<String> loaded) {
    instance = new ModList(new LinkedHashSet<>(loaded));
  }

  public boolean isLoaded(String modId) {
    return loaded.contains(modId);
  }

  /** The namespaces whose resources are on the classpath: the loaded mods. */
  public Set<String> getNamespaces() {
    return loaded;
  }
}
