package com.brarolio.appliedeverything.cell;

import appeng.api.stacks.AEKey;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * A cell imprinted with a single resource. One implementation exists per
 * resource type (items and fluids); the handler hands the stored key to an
 * inventory, so all imprinted cells share the same inventory.
 */
public interface ImprintedCell {
    /** The imprinted resource, or null when the stack hasn't been imprinted with one. */
    @Nullable
    AEKey getImprintedKey(ItemStack stack);
}
