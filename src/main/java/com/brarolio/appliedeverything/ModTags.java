/*
 * Declares two tag keys, one in the item registry and one in the fluid registry, that both use the
 * id applied_everything:imprint_blacklist. The keys only name the tags; the tags' contents come
 * from data files.
 */
package com.brarolio.appliedeverything;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;

/** Tag keys for items and fluids that may not be imprinted. */
public final class ModTags {
    public static final TagKey<Item> IMPRINT_BLACKLIST = TagKey.create(
        Registries.ITEM, Identifier.fromNamespaceAndPath("applied_everything", "imprint_blacklist"));
    public static final TagKey<Fluid> FLUID_IMPRINT_BLACKLIST = TagKey.create(
        Registries.FLUID, Identifier.fromNamespaceAndPath("applied_everything", "imprint_blacklist"));

    private ModTags() {
    }
}
