package com.brarolio.appliedeverything.integration.appflux;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.event.AddPackFindersEvent;

/**
 * Applied Flux integration: presence check and the built-in compatibility resource pack.
 */
public final class AppFluxIntegration {
    /** Applied Flux's mod id, used to look it up in {@link ModList}. */
    public static final String MOD_ID = "appflux";

    private AppFluxIntegration() {
    }

    public static boolean isLoaded() {
        return ModList.get().isLoaded(MOD_ID);
    }

    /** Adds the {@code resourcepacks/appflux_compat} client pack when Applied Flux is loaded. */
    public static void addPacks(AddPackFindersEvent event) {
        // Only client resource packs are offered, and only when Applied Flux is present, so
        // servers and setups without it never see the pack.
        if (event.getPackType() == PackType.CLIENT_RESOURCES && isLoaded()) {
            // Marked required and placed at the top so its assets override lower packs and it
            // cannot be turned off.
            event.addPackFinders(
                    Identifier.fromNamespaceAndPath("applied_everything", "resourcepacks/appflux_compat"),
                    PackType.CLIENT_RESOURCES,
                    Component.literal("Applied Everything: Applied Flux integration"),
                    PackSource.BUILT_IN,
                    true,
                    Pack.Position.TOP);
        }
    }
}
