/*
 * Registers the two menu types under fixed ids. The type objects themselves come from each menu
 * class's static TYPE field.
 */
package com.brarolio.appliedeverything;

import com.brarolio.appliedeverything.machine.ImprinterMenu;
import com.brarolio.appliedeverything.machine.SingularityCompressorMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(Registries.MENU, AppliedEverything.MODID);

    static {
        // The supplier hands over the existing TYPE instead of building a new one, so the
        // registered entry is the same object as TYPE.
        MENU_TYPES.register("singularity_compressor", () -> SingularityCompressorMenu.TYPE);
        MENU_TYPES.register("imprinter", () -> ImprinterMenu.TYPE);
    }

    private ModMenus() {}
}
