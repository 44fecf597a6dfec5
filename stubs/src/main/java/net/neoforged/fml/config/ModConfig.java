// Stand-in for FML's ModConfig: a mod's config spec of one type.
package net.neoforged.fml.config;

public record ModConfig(ModConfig.Type type, IConfigSpec spec, String modId) {
  public enum Type { COMMON, CLIENT, SERVER, STARTUP }
}
