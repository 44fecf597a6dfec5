// Stand-in for Minecraft's FeatureFlagSet: the set of enabled experimental features (none exist here).
package net.minecraft.world.flag;

public final class FeatureFlagSet {
  FeatureFlagSet() {}
}
