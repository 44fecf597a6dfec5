/*
 * Registers the mod's data providers on the client gather-data event: English and Japanese
 * language files, models, recipes, block, item and fluid tags, and block loot tables. Each
 * provider is passed by constructor reference or factory, so the event supplies the output and
 * lookup.
 */
package com.brarolio.appliedeverything.datagen;

import java.util.List;
import java.util.Set;

import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = "applied_everything")
public final class DataGenerators {
    private DataGenerators() {
    }

    @SubscribeEvent
    static void gatherData(GatherDataEvent.Client event) {
        event.createProvider(ModLanguageProvider::new);
        event.createProvider(ModJaJpLanguageProvider::new);
        event.createProvider(ModModelProvider::new);
        event.createProvider(ModRecipeProvider.Runner::new);
        event.createProvider(ModBlockTagsProvider::new);
        event.createProvider(ModItemTagsProvider::new);
        event.createProvider(ModFluidTagsProvider::new);
        // The loot provider is built inline with no required tables and a single block
        // sub-provider that uses the BLOCK loot context parameters.
        event.createProvider((output, lookupProvider) -> new LootTableProvider(
                output,
                Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(
                        ModBlockLootSubProvider::new,
                        LootContextParamSets.BLOCK
                )),
                lookupProvider
        ));
    }
}
