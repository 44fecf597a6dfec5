// Stand-in for Minecraft's FluidTagsProvider (with NeoForge's mod id): fluid tags.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.material.Fluid;

public abstract class FluidTagsProvider extends TagsProvider<Fluid> {
  public FluidTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId) {
    super(output, BuiltInRegistries.FLUID, lookupProvider, modId);
  }
}
