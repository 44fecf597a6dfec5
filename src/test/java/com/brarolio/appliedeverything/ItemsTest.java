/*
 * Checks how the cell items describe themselves: the hover name followed by the tooltip lines the
 * item appends. This covers imprinted and unimprinted item and fluid cells and a half-charged
 * energy cell. A further check confirms that the imprinter reports that energy cell's charge as
 * its progress.
 */
package com.brarolio.appliedeverything;

import static org.junit.jupiter.api.Assertions.assertEquals;

import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEItemKey;

import com.brarolio.appliedeverything.cell.InfinityCellItem;
import com.brarolio.appliedeverything.cell.InfinityFluidCellItem;
import com.brarolio.appliedeverything.machine.ImprinterBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

/** The cells' names and tooltip lines, and the energy cell's charge. */
class ItemsTest {
    static final StandInLauncher LAUNCHER = Machines.LAUNCHER;

    /**
     * Hover name first, then each line appendHoverText adds, turned into plain strings, using an
     * empty tooltip context and the default display.
     */
    private static List<String> nameAndTooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>(List.of(stack.getHoverName()));
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add,
                TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void imprintedCellsNameTheirContentAndBlankCellsSayNotImprinted() {
        assertEquals(List.of("Infinity Cell: Diamond", "Infinite."),
                nameAndTooltip(InfinityCellItem.imprinted(AEItemKey.of(Items.DIAMOND))));
        assertEquals(List.of("Infinity Fluid Cell: Water", "Infinite."),
                nameAndTooltip(InfinityFluidCellItem.imprinted(AEFluidKey.of(Fluids.WATER))));
        // A plain stack of the cell item, with no imprint set, is named without content and says
        // it is not imprinted.
        assertEquals(List.of("Infinity Cell", "Not imprinted"), nameAndTooltip(new ItemStack(ModItems.INFINITY_CELL.get())));
        assertEquals(List.of("Infinity Fluid Cell", "Not imprinted"),
                nameAndTooltip(new ItemStack(ModItems.INFINITY_FLUID_CELL.get())));
    }

    @Test
    void halfChargedEnergyCellShowsItsChargeWithoutOverflow() {
        var cell = new ItemStack(ModItems.INFINITY_ENERGY_CELL.get());
        // Half of the default 1,000,000,000 FE capacity; 500,000,000 × 100 is past the int
        // maximum, so a percentage taken with a 32-bit multiply would not read 50%.
        cell.set(ModDataComponents.STORED_FE.get(), ModServerConfig.energyCellCapacity() / 2);
        assertEquals(List.of("Infinity Energy Cell (50%)", "Charge: 500,000,000 / 1,000,000,000 FE"), nameAndTooltip(cell));

        // With an energy cell in its cell slot the imprinter reports the cell's charge, 50 here,
        // as progress without any tick.
        var imprinter = Machines.place(new ServerLevel(), ModBlocks.IMPRINTER.get(), ImprinterBlockEntity.class);
        imprinter.getCellSlot().setItemDirect(0, cell);
        assertEquals(50, imprinter.getProgressPercent());
    }
}
