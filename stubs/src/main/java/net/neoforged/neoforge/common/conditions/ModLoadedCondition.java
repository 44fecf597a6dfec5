// Stand-in for NeoForge's ModLoadedCondition: data that loads only when the given mod is present.
package net.neoforged.neoforge.common.conditions;

public record ModLoadedCondition(String modid) {
}
