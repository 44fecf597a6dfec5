package com.brarolio.appliedeverything.imprint;

import appeng.api.stacks.AEFluidKey;

import com.brarolio.appliedeverything.ModTags;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.fluid.FluidResource;

/**
 * Which items and fluids may be imprinted: anything not in the blacklist tags and carrying no
 * extra data components.
 */
public final class ImprintRules {
    private ImprintRules() {
    }

    public static boolean canImprint(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        // The blacklist check runs before the component check, so tagged items are refused even
        // when plain.
        if (stack.is(ModTags.IMPRINT_BLACKLIST)) {
            return false;
        }
        // Anything carrying data is rejected; an imprinted item has to be exactly the plain key.
        return stack.isComponentsPatchEmpty();
    }

    /**
     * This overload trusts its key to be non-empty; only the FluidResource path checks emptiness
     * first.
     */
    public static boolean canImprint(AEFluidKey fluid) {
        if (fluid.getFluid().builtInRegistryHolder().is(ModTags.FLUID_IMPRINT_BLACKLIST)) {
            return false;
        }
        // Same as the item path: fluids with components are rejected.
        return !fluid.hasComponents();
    }

    public static boolean canImprint(FluidResource fluid) {
        if (fluid.isEmpty()) {
            return false;
        }
        if (fluid.getFluid().builtInRegistryHolder().is(ModTags.FLUID_IMPRINT_BLACKLIST)) {
            return false;
        }
        // A non-empty patch means custom data, which would stop the fluid matching its plain
        // imprint key.
        return fluid.getComponentsPatch().isEmpty();
    }
}
